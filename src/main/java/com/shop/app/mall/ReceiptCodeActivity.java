/*
 * Supplies the title of a MeScreen-based screen for the receipt code.
 */
package com.shop.app.mall;

import com.app.my.MeScreen;

/**
 * The merchant's receipt code.
 */
public class ReceiptCodeActivity extends MeScreen {
    @Override
    protected String screenTitle() {
        return "收款码";
    }
}
