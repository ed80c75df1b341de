package com.app.lg4e.pojo;

/**
 * Registration requirements (LoginDataContract.mobileRequire); no field is read yet.
 */
public class RegisterInfo {
}
