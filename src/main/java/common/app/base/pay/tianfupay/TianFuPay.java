package common.app.base.pay.tianfupay;

import android.app.Activity;

import common.app.base.pay.Billing;
import common.app.base.pay.PayResultListener;
import common.app.pojo.PayParams;

/**
 * Tianfubao payment. Billing: the order is not handed to the pay page; it answers unpaid.
 */
public class TianFuPay {
    private final Activity mActivity;

    private TianFuPay(Activity activity) {
        mActivity = activity;
    }

    public static TianFuPay createInstance(Activity activity) {
        return new TianFuPay(activity);
    }

    public void pay(PayParams params, PayResultListener listener) {
        Billing.unpaid(mActivity, "Tianfubao", listener);
    }
}
