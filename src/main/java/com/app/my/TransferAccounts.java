package com.app.my;

/**
 * Transfer from the wallet named by the extras "wallet_type" and "wallet_title".
 */
public class TransferAccounts extends MeScreen {
    @Override
    protected String screenTitle() {
        return "转账 " + (getIntent().getStringExtra("wallet_title") == null ? "" : getIntent().getStringExtra("wallet_title"));
    }
}
