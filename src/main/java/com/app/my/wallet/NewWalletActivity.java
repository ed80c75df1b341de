/*
 * Supplies MeScreen with this screen's title; everything else is inherited.
 */
package com.app.my.wallet;

import com.app.my.MeScreen;

/**
 * The user's wallet.
 */
public class NewWalletActivity extends MeScreen {
    @Override
    protected String screenTitle() {
        return "我的钱包";
    }
}
