/*
 * Receives WeChat payment results and forwards them to a listener held in a static field that a
 * caller sets with setPayResultListener. onCreate and onNewIntent both pass the intent to
 * handleIntent, which calls back onResp. Success, failure and cancel each notify the listener and
 * close the activity, and failure and cancel also show a toast.
 */
package com.calvirel.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import common.app.R;
import common.app.base.pay.PayResultListener;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	private static final String TAG = "WXPayEntryActivity";
	private static PayResultListener mPayResultListener;
	
	private IWXAPI api;
	
	public static void setPayResultListener(PayResultListener paylistener) {
        mPayResultListener = paylistener;
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The activity may be reused rather than recreated, so setIntent keeps getIntent in step
		// with the newest delivery.
		setIntent(intent);
        api.handleIntent(intent, this);
    }

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode+","+resp.errStr);

		// Failure and cancel both call onFail with null, so the listener cannot tell them apart;
		// any other code leaves the activity open and the listener uncalled. The listener is not
		// cleared here, so it stays registered for later payments.
		if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
			if (mPayResultListener != null) {
				mPayResultListener.onSuccess(null);
			}
			finish();
		} else if (resp.errCode == BaseResp.ErrCode.ERR_COMM) {
			Toast.makeText(this, getString(R.string.pay_result_fail), Toast.LENGTH_SHORT).show();
			if (mPayResultListener != null) {
				mPayResultListener.onFail(null);
			}
			finish();
		} else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
			Toast.makeText(this, getString(R.string.pay_result_cancel), Toast.LENGTH_SHORT).show();
			if (mPayResultListener != null) {
				mPayResultListener.onFail(null);
			}
			finish();
		}
	}
}
