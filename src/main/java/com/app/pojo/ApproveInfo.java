package com.app.pojo;

/**
 * Identity approval form (user/user/UserApprove): real name and ID card number.
 */
public class ApproveInfo {
    public String truename;
    public String idcard;
}
