package com.app.pojo;

/**
 * Wallet summary of user/money/Wallet; no field is read yet.
 */
public class WalletInfo {
}
