package com.app.pojo;

/**
 * Identity approval state (user/approve/GetApproveInfo): -1 none, 0 under review, 1 approved,
 * 2 refused, with the name and ID card sent.
 */
public class ApproveState {
    public int approve_user;
    public String truename;
    public String idcard;
}
