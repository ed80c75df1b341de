package com.app.my;

/**
 * The gesture lock setting.
 */
public class MyPattern extends MeScreen {
    @Override
    protected String screenTitle() {
        return "手势密码";
    }
}
