/*
 * Presenter for the group detail screen. It reads each group as the messaging client's live
 * XsyGroup object, changes that object in place, and then mirrors it into this account's
 * ImGroupDao row through save, which returns the stored row for the view. Reads go through
 * group(id) and row(id); nearly every change follows the order of editing the XsyGroup, calling
 * save, then updating the view. The constructor registers with the view and unsubscribe clears
 * mView, so calls that reach the view belong between the two.
 */
package messager.app.im.ui.fragment.detial.group;

import android.text.TextUtils;

import common.app.im.model.db.DBHelper;
import common.app.im.model.db.dao.ImGroupDao;
import common.app.im.model.entity.ImGroup;
import common.app.im.model.entity.ImGroupUnDao;

import messager.app.im.model.ImDataRepository;

import org.telnolor.messenger.XsyIMClient;
import org.telnolor.messenger.chat.XsyGroup;

/**
 * Group details through the messaging client, which keeps every setting; each group I am in is
 * also kept in the local store (ImGroupDao, one row per group and account).
 */
public class GDetialPresenter implements GDetialContract.Presenter {
    /**
     * Set once in the constructor and cleared by unsubscribe; every show and set call goes through
     * it.
     */
    private GDetialContract.View mView;
    private final ImDataRepository mRepository = ImDataRepository.getInstance();

    public GDetialPresenter(GDetialContract.View view) {
        mView = view;
        view.setPresenter(this);
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
        mView = null;
    }

    private String me() {
        return mRepository.me();
    }

    private XsyGroup group(String gid) {
        return XsyIMClient.getInstance().getGroup(gid);
    }

    private ImGroupDao dao() {
        return DBHelper.getInstance().getImGroupDao();
    }

    private ImGroup row(String gid) {
        // Matches both the group id and the current account, so two accounts on one device keep
        // separate rows; unique() gives that row or null.
        return dao().queryBuilder()
                .where(ImGroupDao.Properties.GroupId.eq(gid), ImGroupDao.Properties.RowOwner.eq(me())).unique();
    }

    /** The group as I see it, written to the local store. */
    private ImGroup save(XsyGroup g) {
        // Reusing the found row lets insertOrReplace write over it; only a group with no row for
        // this account gets a fresh entity.
        ImGroup row = row(g.id);
        if (row == null) {
            row = new ImGroup();
        }
        XsyGroup.Member self = g.members.get(me());
        row.setGroupId(g.id);
        row.setGroupName(g.name);
        row.setGType("group");
        row.setAuth(g.auth);
        row.setAllowinvites(g.inviteMode);
        // Only AUTH_CONFIRM maps to 1; every other auth value stores 0.
        row.setInvite_need_confirm(g.auth == XsyGroup.AUTH_CONFIRM ? 1 : 0);
        row.setIs_show_member_info(1);
        row.setManagers(TextUtils.join(",", g.managers));
        row.setCan_friend(1);
        row.setGroupLogo(g.icon);
        row.setGroupDesc(g.desc);
        row.setGroupOwner(g.owner);
        row.setCreateTime(g.createTime);
        // Shield and quiet are per user: 1 only when my id is in blockedBy or quietFor
        // respectively.
        row.setIsShield(g.blockedBy.contains(me()) ? 1 : 0);
        row.setIsBother(g.quietFor.contains(me()) ? 1 : 0);
        row.setMMemberCount(g.members.size());
        row.setRowOwner(me());
        row.setMAvatarOrigin(g.icon);
        row.setNickName(self == null ? null : self.groupNick);
        row.setAuth_see(g.authSee);
        dao().insertOrReplace(row);
        return row;
    }

    /**
     * Any mode other than INVITE_ALL and INVITE_MANAGERS, INVITE_OWNER included, shows the
     * owner-only option.
     */
    private void showInvite(int mode) {
        if (mode == XsyGroup.INVITE_ALL) {
            mView.showFreeInvitate();
        } else if (mode == XsyGroup.INVITE_MANAGERS) {
            mView.showOwnerInvitate();
        } else {
            mView.showOnlyOwnerInvitate();
        }
    }

    @Override
    public void isAdd(String id) {
        XsyGroup g = group(id);
        if (g == null || !g.members.containsKey(me())) {
            getOnlineGroupInfo(id);
            return;
        }
        getGroupInfo(id);
        isBlocked(id);
        refreshUserInfo(me(), id);
    }

    @Override
    public void getGroupInfo(String groupid) {
        XsyGroup g = group(groupid);
        // An unknown id shows nothing and writes nothing.
        if (g == null) {
            return;
        }
        mView.showGroupInfo(save(g));
        mView.showGroupState(g.auth);
        showInvite(g.inviteMode);
        // Passes false here, while the mute action in setAllJinYan passes true.
        mView.setAllJinYan(g.allMute, false);
    }

    /** The group to, opened by the user from. */
    @Override
    public void getGroupInfo(String from, String to) {
        // from is ignored; only the target group is shown.
        getGroupInfo(to);
    }

    @Override
    public void getOnlineGroupInfo(String room) {
        XsyGroup g = group(room);
        ImGroupUnDao info = null;
        if (g != null) {
            info = new ImGroupUnDao();
            info.groupId = g.id;
            info.groupName = g.name;
            info.groupLogo = g.icon;
            info.groupDesc = g.desc;
            info.memberCount = g.members.size();
            info.auth = g.auth;
        }
        // Called even for an unknown group, with null info and the room id, so the view must cope
        // with null.
        mView.showGroupInfo(info, room);
    }

    /** Name, notice and icon as set on imGroup. */
    @Override
    public void updateGroup(ImGroup imGroup) {
        // Only name, description and icon are copied; every other field comes from the client
        // object.
        XsyGroup g = group(imGroup.getGroupId());
        g.name = imGroup.getGroupName();
        g.desc = imGroup.getGroupDesc();
        g.icon = imGroup.getGroupLogo();
        mView.showGroupInfo(save(g));
    }

    @Override
    public void isBlocked(String groupid) {
        mView.setBlocked(group(groupid).blockedBy.contains(me()));
    }

    @Override
    public void exitGroup(String groupId) {
        XsyGroup g = group(groupId);
        // Drops me from both the members and managers collections before the local row is deleted;
        // the view is not told.
        g.members.remove(me());
        g.managers.remove(me());
        forget(groupId);
    }

    private void forget(String groupId) {
        ImGroup row = row(groupId);
        if (row != null) {
            dao().delete(row);
        }
    }

    /** Only the owner may destroy the group. */
    @Override
    public void destroyGroup(String groupId) {
        // A caller who is not the owner returns silently, leaving both the group and the local row
        // in place.
        if (!me().equals(group(groupId).owner)) {
            return;
        }
        XsyIMClient.getInstance().destroyGroup(groupId);
        forget(groupId);
    }

    @Override
    public void updateNickName4Group(String groupId, String nickname) {
        XsyGroup g = group(groupId);
        // Needs me in the member map; the new nickname reaches the store through save.
        g.members.get(me()).groupNick = nickname;
        save(g);
        mView.showUpdateNickName4Group(nickname);
    }

    @Override
    public void blockGroupMessage(ImGroup imGroup) {
        setShield(imGroup, true);
    }

    @Override
    public void unblockGroupMessage(ImGroup imGroup) {
        setShield(imGroup, false);
    }

    private void setShield(ImGroup imGroup, boolean on) {
        XsyGroup g = group(imGroup.getGroupId());
        if (on) {
            g.blockedBy.add(me());
        } else {
            g.blockedBy.remove(me());
        }
        // Copies the saved flag back into the caller's ImGroup so that its copy matches the store.
        imGroup.setIsShield(save(g).getIsShield());
        mView.setBlocked(on);
    }

    @Override
    public void disturbingGroup(ImGroup imGroup) {
        setQuiet(imGroup, true);
    }

    @Override
    public void unDisturbingGroup(ImGroup imGroup) {
        setQuiet(imGroup, false);
    }

    private void setQuiet(ImGroup imGroup, boolean on) {
        XsyGroup g = group(imGroup.getGroupId());
        if (on) {
            g.quietFor.add(me());
        } else {
            g.quietFor.remove(me());
        }
        // Same round trip as setShield, but the view gets no callback.
        imGroup.setIsBother(save(g).getIsBother());
    }

    @Override
    public void updateIco(ImGroup imGroup, String imageUrl) {
        XsyGroup g = group(imGroup.getGroupId());
        g.icon = imageUrl;
        mView.showGroupInfo(save(g));
    }

    /** permission 1: I may rename the group. */
    @Override
    public void updateGroupName(int permission, String groupName, ImGroup imGroup) {
        // A permission other than 1, or an empty or null name, changes nothing.
        if (permission != 1 || TextUtils.isEmpty(groupName)) {
            return;
        }
        XsyGroup g = group(imGroup.getGroupId());
        g.name = groupName;
        mView.showGroupInfo(save(g));
    }

    @Override
    public void refreshUserInfo(String userId, String groupId) {
        // A user who is not in the group shows no member card.
        XsyGroup.Member m = group(groupId).members.get(userId);
        if (m != null) {
            mView.showGroupMember(mRepository.toMember(m));
        }
    }

    /** type 1: joining by invitation, which needs no approval; a closed group takes nobody. */
    @Override
    public void addGroup(String groupId, int type) {
        XsyGroup g = group(groupId);
        // Example: with AUTH_CONFIRM, type 0 only re-shows the join state, while type 1 joins;
        // with AUTH_CLOSED, neither type joins.
        if (g.auth == XsyGroup.AUTH_CLOSED || (g.auth == XsyGroup.AUTH_CONFIRM && type != 1)) {
            mView.showGroupState(g.auth);
            return;
        }
        g.addMember(me());
        mView.addSuccess(save(g));
    }

    @Override
    public void groupfreeInvitate(String gid) {
        setInvite(gid, XsyGroup.INVITE_ALL);
    }

    @Override
    public void groupMemberInvitate(String gid) {
        setInvite(gid, XsyGroup.INVITE_MANAGERS);
    }

    @Override
    public void groupInvitateOwner(String gid) {
        setInvite(gid, XsyGroup.INVITE_OWNER);
    }

    private void setInvite(String gid, int mode) {
        XsyGroup g = group(gid);
        g.inviteMode = mode;
        save(g);
        showInvite(mode);
    }

    @Override
    public void setAuthSee(ImGroup imGroup, int authSee) {
        XsyGroup g = group(imGroup.getGroupId());
        g.authSee = authSee;
        // As with shield and quiet, the caller's ImGroup takes the value back from the saved row.
        imGroup.setAuth_see(save(g).getAuth_see());
        mView.setAuthSeeSuccess(true);
    }

    /** Mutes or unmutes the whole group and tells the group so. */
    @Override
    public void setAllJinYan(ImGroup imGroup, boolean mute) {
        XsyGroup g = group(imGroup.getGroupId());
        // allMute is not one of the columns save writes, so it lives only on the client object;
        // the notice sent next tells the members.
        g.allMute = mute;
        mRepository.sendSpeakText(1, g.id, "", me(), "", mute, true);
        mView.setAllJinYan(mute, true);
    }
}
