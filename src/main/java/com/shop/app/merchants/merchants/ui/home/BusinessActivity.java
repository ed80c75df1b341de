package com.shop.app.merchants.merchants.ui.home;

import com.app.my.MeScreen;

/**
 * Applying to become a merchant (the extra "type" names the entry it came from).
 */
public class BusinessActivity extends MeScreen {
    @Override
    protected String screenTitle() {
        return "商家入驻";
    }
}
