/*
 * Supplies MeScreen with this screen's title; all other behavior is inherited.
 */
package com.app.my.wallet.other;

import com.app.my.MeScreen;

/**
 * Other wallet records.
 */
public class WalletOtherListActivity extends MeScreen {
    @Override
    protected String screenTitle() {
        return "其他明细";
    }
}
