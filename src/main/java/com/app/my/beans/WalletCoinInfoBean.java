package com.app.my.beans;

/**
 * A coin wallet's deposit info (user/money/GetRechargeInfo).
 */
public class WalletCoinInfoBean {
    private String address;

    public String getAddress() {
        return address;
    }
}
