package common.app.base.pay.wxpay;

import android.content.Context;

import com.calvirel.app.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import common.app.base.pay.Billing;
import common.app.base.pay.PayResultListener;
import common.app.pojo.PayParams;

/**
 * WeChat payment. WeChat's answers reach WXPayEntryActivity, which hands them to the listener set
 * here. Billing: the order is not handed to WeChat; it answers unpaid.
 */
public class WxPay {
    public static final String APP_ID = "YOUR_WX_APP_ID";
    private final Context mContext;
    private final IWXAPI mApi;

    /** Whether WeChat can pay on this device. */
    public static class Environment {
        public boolean isSupport;
    }

    private WxPay(Context context) {
        mContext = context;
        mApi = WXAPIFactory.createWXAPI(context, APP_ID);
    }

    public static WxPay getInstance(Context context) {
        return new WxPay(context);
    }

    public Environment checkEvironment() {
        Environment environment = new Environment();
        environment.isSupport = mApi.isWXAppInstalled();
        return environment;
    }

    public void pay(PayParams params, PayResultListener listener) {
        WXPayEntryActivity.setPayResultListener(listener);
        Billing.unpaid(mContext, "WeChat", listener);
    }

    /** Payment in a WeChat mini-program. */
    public void payApp(PayParams params, PayResultListener listener) {
        WXPayEntryActivity.setPayResultListener(listener);
        Billing.unpaid(mContext, "WeChat", listener);
    }
}
