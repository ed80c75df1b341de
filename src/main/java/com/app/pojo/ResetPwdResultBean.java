package com.app.pojo;

/**
 * The answer of a password change (user/password/editPwd): the new session token.
 */
public class ResetPwdResultBean {
    private String guid;

    public String getGuid() {
        return guid;
    }
}
