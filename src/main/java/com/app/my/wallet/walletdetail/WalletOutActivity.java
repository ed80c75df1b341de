package com.app.my.wallet.walletdetail;

import com.app.R;
import com.app.my.TitleScreen;

/**
 * The 转出 screen (opened from the wallet area; the plainest form: its title).
 */
public class WalletOutActivity extends TitleScreen {
    @Override
    protected int titleRes() {
        return R.string.screen_wallet_out;
    }
}
