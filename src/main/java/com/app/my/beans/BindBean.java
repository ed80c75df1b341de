package com.app.my.beans;

/**
 * Answer of a phone check (LoginDataContract.verifyPhone); no field is read yet.
 */
public class BindBean {
}
