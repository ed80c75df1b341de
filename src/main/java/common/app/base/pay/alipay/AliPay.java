package common.app.base.pay.alipay;

import android.app.Activity;

import common.app.base.pay.Billing;
import common.app.base.pay.PayResultListener;
import common.app.pojo.PayParams;

/**
 * Alipay app payment. Billing: the order is not handed to Alipay; it answers unpaid.
 */
public class AliPay {
    private final Activity mActivity;
    private final PayResultListener mListener;

    private AliPay(Activity activity, PayResultListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    public static AliPay createInstance(Activity activity, PayResultListener listener) {
        return new AliPay(activity, listener);
    }

    public void pay(PayParams params) {
        Billing.unpaid(mActivity, "Alipay", mListener);
    }
}
