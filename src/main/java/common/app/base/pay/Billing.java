package common.app.base.pay;

import android.content.Context;

import common.app.R;

/**
 * Billing stand-in shared by the pay ways: no payment app or SDK is handed the order, so each way
 * answers unpaid through its listener (the server's pay status stays the judge).
 */
public final class Billing {
    private Billing() {
    }

    public static void unpaid(Context context, String way, PayResultListener listener) {
        if (listener != null) {
            listener.onFail(context.getString(R.string.pay_way_unavailable, way));
        }
    }
}
