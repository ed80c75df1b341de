package org.telnolor.messenger.chat;

/**
 * Stand-in for the messaging client's roster entry: a user id with nickname and avatar.
 */
public class XsyUser {
    public final String uid;
    public String nickname;
    public String avatar;

    public XsyUser(String uid, String nickname, String avatar) {
        this.uid = uid;
        this.nickname = nickname;
        this.avatar = avatar;
    }
}
