package com.app.pojo;

import java.util.List;

/**
 * The user's wallets overview (own/user/GetIndex): the wallets to show.
 */
public class BaseWalletBean {
    private List<WalletBean> money_show;

    public List<WalletBean> getMoney_show() {
        return money_show;
    }
}
