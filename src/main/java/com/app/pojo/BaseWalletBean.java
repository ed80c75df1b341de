package com.app.pojo;

/**
 * The user's wallets overview (own/user/GetIndex).
 */
public class BaseWalletBean {
}
