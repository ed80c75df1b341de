package com.app.pojo;

/**
 * Result of a registration (LoginDataContract.register); no field is read yet.
 */
public class RegisterResultBean {
}
