/*
 * Plain greenDAO entity with one private field per column and a getter and setter for each;
 * greenDAO's generated DAO reads and writes rows through these accessors. Primitive int and long
 * fields read 0 when never set, while id and auth_see are object types and can be null.
 */
package common.app.im.model.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A group as kept locally for one account (rowOwner), table IM_GROUP (see ImGroupDao). auth is the
 * join rule, allowinvites who may invite, isShield/isBother the account's blocked and
 * do-not-disturb settings (1 = on), nickName the account's nickname in the group.
 */
@Entity
public class ImGroup {
    /**
     * Null until the row is stored; on insert greenDAO takes the row id SQLite assigns, and an
     * entity whose id is set refers to that existing row.
     */
    @Id(autoincrement = true)
    private Long id;
    private String groupId;
    private String groupName;
    private String gType;
    /**
     * An int, so a group whose join rule was never set reads 0 here.
     */
    private int auth;
    private int allowinvites;
    private int invite_need_confirm;
    private int is_show_member_info;
    private int visitor_auth;
    private String managers;
    private int can_friend;
    private String groupLogo;
    private String groupDesc;
    private String groupOwner;
    private long createTime;
    private int isShield;
    private int isBother;
    private int mMemberCount;
    /**
     * Nothing in the entity makes groupId unique, so one group can be stored once per rowOwner.
     */
    private String rowOwner;
    private String mAvatarOrigin;
    private String nickName;
    private String background;
    /**
     * The only Integer among the flag fields, so unlike the int fields its column can stay null
     * and the value can be absent rather than 0.
     */
    private Integer auth_see;

    /**
     * Returns null for a group built in memory and not yet inserted.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * The group's own id as a string, separate from the local row id returned by getId.
     */
    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * The accessor name capitalises the whole field name, so gType becomes GType; renaming it
     * changes the name the generated DAO has to call.
     */
    public String getGType() {
        return gType;
    }

    public void setGType(String gType) {
        this.gType = gType;
    }

    public int getAuth() {
        return auth;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public int getAllowinvites() {
        return allowinvites;
    }

    public void setAllowinvites(int allowinvites) {
        this.allowinvites = allowinvites;
    }

    public int getInvite_need_confirm() {
        return invite_need_confirm;
    }

    public void setInvite_need_confirm(int invite_need_confirm) {
        this.invite_need_confirm = invite_need_confirm;
    }

    public int getIs_show_member_info() {
        return is_show_member_info;
    }

    public void setIs_show_member_info(int is_show_member_info) {
        this.is_show_member_info = is_show_member_info;
    }

    public int getVisitor_auth() {
        return visitor_auth;
    }

    public void setVisitor_auth(int visitor_auth) {
        this.visitor_auth = visitor_auth;
    }

    public String getManagers() {
        return managers;
    }

    public void setManagers(String managers) {
        this.managers = managers;
    }

    public int getCan_friend() {
        return can_friend;
    }

    public void setCan_friend(int can_friend) {
        this.can_friend = can_friend;
    }

    public String getGroupLogo() {
        return groupLogo;
    }

    public void setGroupLogo(String groupLogo) {
        this.groupLogo = groupLogo;
    }

    public String getGroupDesc() {
        return groupDesc;
    }

    public void setGroupDesc(String groupDesc) {
        this.groupDesc = groupDesc;
    }

    public String getGroupOwner() {
        return groupOwner;
    }

    public void setGroupOwner(String groupOwner) {
        this.groupOwner = groupOwner;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getIsShield() {
        return isShield;
    }

    public void setIsShield(int isShield) {
        this.isShield = isShield;
    }

    public int getIsBother() {
        return isBother;
    }

    public void setIsBother(int isBother) {
        this.isBother = isBother;
    }

    /**
     * Same naming as getGType: the leading m of mMemberCount is kept and capitalised.
     */
    public int getMMemberCount() {
        return mMemberCount;
    }

    public void setMMemberCount(int mMemberCount) {
        this.mMemberCount = mMemberCount;
    }

    public String getRowOwner() {
        return rowOwner;
    }

    public void setRowOwner(String rowOwner) {
        this.rowOwner = rowOwner;
    }

    public String getMAvatarOrigin() {
        return mAvatarOrigin;
    }

    public void setMAvatarOrigin(String mAvatarOrigin) {
        this.mAvatarOrigin = mAvatarOrigin;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    /**
     * May return null; assigning the result to an int unboxes it and throws NullPointerException
     * when the value is absent.
     */
    public Integer getAuth_see() {
        return auth_see;
    }

    public void setAuth_see(Integer auth_see) {
        this.auth_see = auth_see;
    }
}
