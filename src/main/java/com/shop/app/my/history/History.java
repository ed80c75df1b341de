package com.shop.app.my.history;

import com.app.my.MeScreen;

/**
 * The products the user viewed.
 */
public class History extends MeScreen {
    @Override
    protected String screenTitle() {
        return "浏览足迹";
    }
}
