package common.app.base.pay.webpay;

import android.app.Activity;

import common.app.base.pay.Billing;
import common.app.base.pay.PayResultListener;
import common.app.pojo.PayParams;

/**
 * Payment on the pay way's web page (payurl or pay_link). Billing: the order is not handed to the
 * page; it answers unpaid.
 */
public class WebPay {
    private final Activity mActivity;

    private WebPay(Activity activity) {
        mActivity = activity;
    }

    public static WebPay createInstance(Activity activity) {
        return new WebPay(activity);
    }

    public void pay(PayParams params, PayResultListener listener) {
        Billing.unpaid(mActivity, "web", listener);
    }
}
