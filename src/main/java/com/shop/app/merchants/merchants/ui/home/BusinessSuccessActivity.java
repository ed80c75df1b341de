package com.shop.app.merchants.merchants.ui.home;

import com.app.my.MeScreen;

/**
 * A merchant's shop (the extra "address" is its web address).
 */
public class BusinessSuccessActivity extends MeScreen {
    @Override
    protected String screenTitle() {
        return "商家管理";
    }
}
