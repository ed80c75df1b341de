/*
 * Stand-in for the Sand pay cashier SDK (com.pay.paytypelibrary, not served): the listener of
 * PayUtil.CashierPaySingle.
 */
package com.pay.paytypelibrary.base;

public interface OnPayResultListener {
    /** The cashier's order info; null when no order came back (unpaid). */
    void onSuccess(OrderInfo orderInfo);

    void onError(String msg);
}
