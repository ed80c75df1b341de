package com.app.pojo;

/**
 * A sub-account (own/user/ZiLists) or bound account (own/user/BindUserLists).
 */
public class ChangeUserBean {
    private String userId;
    private String nickname;
    private String addtime;

    /** The account's user name. */
    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAddtime() {
        return addtime;
    }
}
