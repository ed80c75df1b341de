/*
 * Supplies MeScreen with this screen's title; all other behavior is inherited.
 */
package com.app.my.quickpayrecord;

import com.app.my.MeScreen;

/**
 * The quick-pay records.
 */
public class QuikPayRecordActivity extends MeScreen {
    @Override
    protected String screenTitle() {
        return "快速买单记录";
    }
}
