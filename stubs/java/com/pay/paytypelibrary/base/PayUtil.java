/*
 * Stand-in for the Sand pay cashier SDK (com.pay.paytypelibrary, not served). Billing: the order
 * is not handed to any cashier; it answers unpaid (no order info).
 */
package com.pay.paytypelibrary.base;

import android.app.Activity;

public class PayUtil {
    public static void CashierPaySingle(Activity activity, String jsonData, OnPayResultListener listener) {
        listener.onSuccess(null);
    }
}
