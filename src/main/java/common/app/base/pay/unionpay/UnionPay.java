package common.app.base.pay.unionpay;

import android.app.Activity;
import android.content.Intent;

import common.app.base.pay.Billing;
import common.app.base.pay.PayResultListener;
import common.app.pojo.PayParams;

/**
 * UnionPay app payment. Billing: the order is not handed to the UnionPay SDK; it answers unpaid.
 */
public class UnionPay {
    private final Activity mActivity;

    private UnionPay(Activity activity) {
        mActivity = activity;
    }

    public static UnionPay createInstance(Activity activity) {
        return new UnionPay(activity);
    }

    public void pay(PayParams params, PayResultListener listener) {
        Billing.unpaid(mActivity, "UnionPay", listener);
    }

    /** The SDK's answer arrives in onActivityResult; as nothing is handed over, there is none to read. */
    public static void handleResultData(Intent data) {
    }
}
