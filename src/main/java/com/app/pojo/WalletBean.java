package com.app.pojo;

/**
 * One wallet of own/user/GetIndex: its name, balance, type and whether it may be transferred.
 */
public class WalletBean {
    private String name;
    private String value;
    private String money_type;
    private int transfer_open;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getMoney_type() {
        return money_type;
    }

    public int getTransfer_open() {
        return transfer_open;
    }
}
