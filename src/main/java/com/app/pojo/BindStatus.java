package com.app.pojo;

/**
 * One social login binding of user/login/GetSocialBindList; no field is read yet.
 */
public class BindStatus {
}
