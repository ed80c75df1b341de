package messager.app.im.ui.fragment.detial.group;

import common.app.base.base.BaseFragmentView;
import common.app.base.base.BasePresenter;
import common.app.im.model.entity.GroupMember;
import common.app.im.model.entity.ImGroup;
import common.app.im.model.entity.ImGroupUnDao;

/**
 * 群详情契约类
 */
public interface GDetialContract {
    /**
     * Callbacks the presenter uses to push group-detail results and settings back to the fragment.
     */
    interface View extends BaseFragmentView<Presenter> {
        /**
         * 显示群成员信息
         *
         * @param info data
         */
        void showGroupMember(GroupMember info);

        /**
         * 显示群验证类型（是否群禁止添加）
         */
        void showGroupState(int state);

        /**
         * 显示不禁止邀请和不邀请设置－验证类型
         */
        void showFreeInvitate();

        /**
         * 显示群主管理员可以邀请－验证类型
         */
        void showOwnerInvitate();

        /**
         * 显示只有群主能邀请
         */
        void showOnlyOwnerInvitate();

        /**
         * 显示群详情
         *
         * @param imGroup data
         */
        void showGroupInfo(ImGroup imGroup);

        /**
         * 显示群详情
         *
         * @param imGroup data
         */
        void showGroupInfo(ImGroupUnDao imGroup, String id);

        /**
         * 显示设置群内昵称
         *
         * @param nickname nickname
         */
        void showUpdateNickName4Group(String nickname);

        /**
         * 设置是否屏蔽此群
         *
         * @param isBlock boolean
         */
        void setBlocked(boolean isBlock);

        void addSuccess(ImGroup imGroup);

        void setAuthSeeSuccess(boolean success);

        void setAllJinYan(boolean open, boolean showToast);
    }


    /**
     * Group-detail operations started by the fragment. Their results come back through the View
     * callbacks above.
     */
    interface Presenter extends BasePresenter {
        /**
         * 获取群详情信息
         *
         * @param groupid groupid
         */
        void getGroupInfo(String groupid);

        /**
         * Two-id overload. Both overloads take String ids, so callers choose between them by
         * argument count.
         */
        void getGroupInfo(String from, String to);

        /**
         * 更新群详情信息
         *
         * @param imGroup imGroup
         */
        @Deprecated
        void updateGroup(ImGroup imGroup);

        /**
         * 获取是否屏蔽该群
         *
         * @param groupid groupId/String
         */
        void isBlocked(String groupid);

        /**
         * 退出群聊
         *
         * @param groupId 要退出的群ID
         */
        void exitGroup(String groupId);

        /**
         * 解散群
         *
         * @param groupId 要解散的群ID
         */
        void destroyGroup(String groupId);

        /**
         * 更新设置群主昵称
         *
         * @param groupId  groupId
         * @param nickname nickname
         */
        void updateNickName4Group(String groupId, String nickname);

        /**
         * 屏蔽群消息
         *
         * @param imGroup imGroup
         */
        void blockGroupMessage(ImGroup imGroup);

        /**
         * 取消屏蔽群消息
         *
         * @param imGroup imGroup
         */
        void unblockGroupMessage(ImGroup imGroup);

        /**
         * 消息免打扰
         *
         * @param imGroup imGroup
         */
        void disturbingGroup(ImGroup imGroup);

        /**
         * 取消消息免打扰
         *
         * @param imGroup imGroup
         */
        void unDisturbingGroup(ImGroup imGroup);

        /**
         * 群头像
         *
         * @param imGroup imGroup
         */
        void updateIco(ImGroup imGroup, String imageUrl);

        /**
         * 群名称修改
         *
         * @param imGroup imGroup
         */
        void updateGroupName(int permission , String groupName, ImGroup imGroup);

        void refreshUserInfo(String userId ,String groupId);

        void addGroup(String groupId, int type);

        void groupfreeInvitate(String gid);

        void groupMemberInvitate(String gid);

        void groupInvitateOwner(String gid);

        void getOnlineGroupInfo(String room);

        void isAdd(String id);

        /**
         * Takes an int, while the View reports the outcome as a boolean through setAuthSeeSuccess.
         */
        void setAuthSee(ImGroup imGroup, int authSee);
        /**
         * Takes one flag, while the View counterpart setAllJinYan reports back with two.
         */
        void setAllJinYan(ImGroup imGroup, boolean mute);
    }
}
