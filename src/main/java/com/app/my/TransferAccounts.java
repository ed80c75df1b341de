package com.app.my;

import com.app.R;

/**
 * The 转账 screen (opened from the wallet area; the plainest form: its title).
 */
public class TransferAccounts extends TitleScreen {
    @Override
    protected int titleRes() {
        return R.string.screen_transfer;
    }
}
