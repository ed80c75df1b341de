package com.app.my;

import android.os.Bundle;

import com.app.R;

/**
 * A screen the wallet area only opens: its title (with the wallet's name when one is handed over).
 */
public abstract class TitleScreen extends WalletListScreen {

    protected abstract int titleRes();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_wallet_simple_list);
    }

    @Override
    protected void initView() {
        super.initView();
        String wallet = getIntent().getStringExtra("wallet_title");
        titleBar.setText((wallet == null ? "" : wallet) + getString(titleRes()));
    }
}
