/*
 * Holds one contact entry for a friend list. Gson fills it from JSON through the SerializedName
 * mappings, which accept several alternate key names per field, and it can be passed between
 * Android components as a Parcelable. Identity rests on account, which equals and hashCode compare
 * and which getBareJid turns into a chat address, while compareTo sorts entries by pinyin. Only id
 * through userName are written to a parcel and read back in the same order; isRead, timestamp and
 * talkSetting are not carried.
 */
package common.app.im.model.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * 添加新的朋友
 */
public class AddNewFriends implements Parcelable,Comparable<AddNewFriends> {

    /**
     * These values are stored in relation; in this class only RELATION_FRIENDS is tested, by
     * isMyFriends.
     */
    public final static int RELATION_NO=0;       //无关系
    public final static int RELATION_FRIENDS=1;  // 朋友关系
    public final static int RELATION_FOCUSED= 2; // 关注
    public final static int RELATION_FANS= 3;     // 粉丝
    private static final String TAG = "AddNewFriends";

    public AddNewFriends() {
    }

    protected AddNewFriends(Parcel in) {
        // Fields are read in exactly the order writeToParcel writes them, and readValue keeps a
        // null id null; fields that are not parceled keep their initial values, so timestamp is 0
        // and talkSetting is 0.
        id = (Long) in.readValue(Long.class.getClassLoader());
        account = in.readString();
        owner = in.readString();
        nickName = in.readString();
        remarkName = in.readString();
        avatar = in.readString();
        // readInt yields a primitive, so relation is never null after unparceling.
        relation = in.readInt();
        pinyin = in.readString();
        firstPinyin = in.readString();
        mobile = in.readString();
        userName = in.readString();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Comparing the Integer with an int constant unboxes relation, so a null relation throws
     * NullPointerException.
     */
    public boolean isMyFriends() {
        return this.relation == RELATION_FRIENDS;
    }

    @Override
    public String toString() {
        return "Friends{" +
                "id=" + id +
                ", account='" + account + '\'' +
                ", owner='" + owner + '\'' +
                ", nickName='" + nickName + '\'' +
                ", remarkName='" + remarkName + '\'' +
                ", avatar='" + avatar + '\'' +
                ", relation=" + relation +
                ", pinyin='" + pinyin + '\'' +
                ", firstPinyin='" + firstPinyin + '\'' +
                ", mobile='" + mobile + '\'' +
                ", userName='" + userName + '\'' +
                '}';
    }

    @Override
    public int compareTo(AddNewFriends another) {
        // Upper-cases both sides before comparing, so "li" and "LI" sort as equal; a null pinyin
        // on either entry throws NullPointerException.
        return this.pinyin.toUpperCase().compareTo(another.pinyin.toUpperCase());
    }

    /**
     * Equality (and hashCode) rests only on account, which must be non-null on this instance.
     */
    @Override
    public boolean equals(Object obj) {
        if(this == obj) return true;
        if(obj==null||getClass() != obj.getClass()) return false;
        AddNewFriends that = (AddNewFriends)obj;
        //唯一标识是account
        return account.equals(that.account);
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null account so that hashing never throws.
        return account == null ? 0 : account.hashCode();
    }

    public Long id;//记录的id
    public String isRead ;

    @SerializedName("uid")
    public String account;     // 用户账号
    public String owner;
    @SerializedName(value = "nickName", alternate = {"nickname", "showname"})
    public String nickName;    // 昵称
    @SerializedName(value = "remarkName", alternate = "remark")
    public String remarkName;  // 备注名
    @SerializedName(value = "avatar", alternate = {"logo", "head_logo", "avatar_img"})
    public String avatar;      // 头像
    /**
     * Boxed and possibly null, e.g. when the JSON omits it; getRelation, isMyFriends and
     * writeToParcel unbox it and throw in that case.
     */
    public Integer relation;     // 朋友关系

    @SerializedName(value = "pinyin", alternate = "spell_short")
    public String pinyin;      // 拼音
    @SerializedName(value = "firstPinyin", alternate = "spell_first")
    public String firstPinyin; // 拼音首字母
    public String mobile;

    @SerializedName(value = "userName", alternate = "username")
    public String userName;

    public long timestamp;//时间戳

    /**
     * Keeps 0 unless the JSON supplies either key.
     */
    @SerializedName(value = "talkSetting", alternate = "is_can_talk")
    public Integer talkSetting=0;

    public String getAccount() {
        return account;
    }

    /**
     * Returns "" for a null or empty account, returns the account unchanged if it already contains
     * '@', and otherwise appends the fixed domain used by getChatBarejid, e.g. "u100" becomes
     * "u100@" followed by that domain.
     */
    public String getBareJid() {
        String barejid = account;
        if (TextUtils.isEmpty(barejid)){
            return "";
        }
        if (barejid.contains("@")) {
            return barejid;
        }
        barejid = getChatBarejid(barejid);
        return barejid;
    }

    /**
     * Unlike getBareJid, null and empty input are returned as given; input that already has an '@'
     * is never given a second domain.
     */
    public static String getChatBarejid(String barejid) {
        if (TextUtils.isEmpty(barejid)){
            return barejid;
        }
        if (!barejid.contains("@")){
            barejid = barejid + "@im.example";
        }
        return barejid;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Unboxes relation, so it throws NullPointerException if relation was never set.
     */
    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getFirstPinyin() {
        return firstPinyin;
    }

    public void setFirstPinyin(String firstPinyin) {
        this.firstPinyin = firstPinyin;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records the value's type alongside it, so a null id survives the round trip
        // through the parcel.
        dest.writeValue(id);
        dest.writeString(account);
        dest.writeString(owner);
        dest.writeString(nickName);
        dest.writeString(remarkName);
        dest.writeString(avatar);
        dest.writeInt(relation);
        dest.writeString(pinyin);
        dest.writeString(firstPinyin);
        dest.writeString(mobile);
        dest.writeString(userName);
    }


    /**
     * The Parcelable contract requires this creator; createFromParcel delegates to the protected
     * Parcel constructor.
     */
    public static final Parcelable.Creator<AddNewFriends> CREATOR = new Parcelable.Creator<AddNewFriends>() {
        @Override
        public AddNewFriends createFromParcel(Parcel in) {
            return new AddNewFriends(in);
        }

        @Override
        public AddNewFriends[] newArray(int size) {
            return new AddNewFriends[size];
        }
    };

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    /**
     * This boxed overload, unlike setRelation(int), can store null.
     */
    public void setRelation(Integer relation) {
        this.relation = relation;
    }

    public Integer getTalkSetting() {
        return talkSetting;
    }

    public void setTalkSetting(Integer talkSetting) {
        this.talkSetting = talkSetting;
    }
}
