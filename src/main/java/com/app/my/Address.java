package com.app.my;

/**
 * The user's delivery addresses (opened from the Me tab).
 */
public class Address extends MeScreen {
    @Override
    protected String screenTitle() {
        return "收货地址";
    }
}
