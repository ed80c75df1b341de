package com.app.my;

/**
 * Binding a new mobile number (opened when the server asks for it).
 */
public class BindMobile extends MeScreen {
    @Override
    protected String screenTitle() {
        return "绑定手机";
    }
}
