package common.app.im.model.entity;

/**
 * A member of a group: account, nickname and avatar, the nickname in the group, and the time (ms)
 * the member is muted until (0: not muted).
 */
public class GroupMember {
    public String account;
    public String nickName;
    public String avatar;
    public String groupNickName;
    public long muteEnd;

    /** The nickname in the group, or else the nickname, or else the account. */
    public String showName() {
        if (groupNickName != null && !groupNickName.isEmpty()) {
            return groupNickName;
        }
        return nickName != null && !nickName.isEmpty() ? nickName : account;
    }
}
