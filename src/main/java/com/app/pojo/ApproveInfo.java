package com.app.pojo;

/**
 * Identity approval form (DataContract.SettingAble.userApprove); no field is read yet.
 */
public class ApproveInfo {
}
