package com.app.pojo;

/**
 * Identity approval state (user/approve/GetApproveInfo); no field is read yet.
 */
public class ApproveState {
}
