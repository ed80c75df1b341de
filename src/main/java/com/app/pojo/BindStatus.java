package com.app.pojo;

/**
 * One social login binding of user/login/GetSocialBindList: the platform, its name, bound or not.
 */
public class BindStatus {
    public String type;
    public String name;
    public int is_bind;
}
