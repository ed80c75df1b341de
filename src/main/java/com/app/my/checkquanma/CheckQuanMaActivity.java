/*
 * Supplies MeScreen with this screen's title; everything else is inherited.
 */
package com.app.my.checkquanma;

import com.app.my.MeScreen;

/**
 * Checking a coupon code.
 */
public class CheckQuanMaActivity extends MeScreen {
    @Override
    protected String screenTitle() {
        return "验券";
    }
}
