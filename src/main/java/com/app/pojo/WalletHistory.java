package com.app.pojo;

/**
 * Wallet history page (user/money/Lists, ListsNew, own/user/GetXfLists).
 */
public class WalletHistory {

    /** One trade type of user/money/GetTradeType. */
    public static class TradeType {
    }
}
