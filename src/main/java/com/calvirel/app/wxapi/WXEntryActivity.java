/*
 * Receives WeChat SDK callbacks for login, share and mini-program launch, and routes each result
 * first by error code and then by command type. onCreate builds the API object and passes the
 * launching intent to handleIntent, which calls back onResp on this activity. Login results go to
 * a listener held in a static field that a caller sets through setWxLoginListener beforehand.
 * Share results go to WxShareInstance.notifyShareResult instead.
 */
package com.calvirel.app.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import common.app.R;
import common.app.base.share.WxShareInstance;
import common.app.base.thirdlogin.WxLoginResultListener;
import common.app.utils.LogUtil;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	private static final String TAG = "WXEntryActivity";
	private static final String mState = "com.newsc";

	private IWXAPI mApi;
	private String mCode = null;
	private String mUrl = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=%S&secret=%s&code=%s&grant_type=%s";

	/**
	 * Static so it can be set before WeChat starts this activity; each branch that calls it then
	 * nulls it, so one registration receives at most one result.
	 */
	private static WxLoginResultListener mWxLoginResultListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
		mApi.registerApp("YOUR_WX_APP_ID");
		// A parse failure is printed and swallowed, and no finish is reached, so the activity
		// stays open.
		try {
			mApi.handleIntent(getIntent(), this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void setWxLoginListener(WxLoginResultListener wxLoginResultListener) {
		mWxLoginResultListener = wxLoginResultListener;
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "onResp:" + resp.errStr + "," + resp.errCode);
		// Holds a string resource id; only the ERR_UNSUPPORT branch reads it, to build the error
		// text passed to onError.
		int result;
		switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				result = R.string.errcode_deny;
				switch (resp.getType()) {
					case ConstantsAPI.COMMAND_SENDAUTH:
						// finish runs only inside the null check, so a denied login with no
						// registered listener leaves the activity open.
						if (mWxLoginResultListener != null) {
							mWxLoginResultListener.onCancel();
							mWxLoginResultListener = null;
							finish();
						}
						break;
					case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
						WxShareInstance.notifyShareResult(BaseResp.ErrCode.ERR_AUTH_DENIED);
						finish();
						break;
					default:
						break;
				}
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				result = R.string.errcode_cancel;
				switch (resp.getType()) {
					case ConstantsAPI.COMMAND_SENDAUTH:
						if (mWxLoginResultListener != null) {
							mWxLoginResultListener.onCancel();
							mWxLoginResultListener = null;
							finish();
						}
						break;
					case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
						WxShareInstance.notifyShareResult(BaseResp.ErrCode.ERR_USER_CANCEL);
						finish();
						break;
					default:
						break;
				}
				break;
			case BaseResp.ErrCode.ERR_OK:
				result = R.string.errcode_success;
				switch (resp.getType()) {
					case ConstantsAPI.COMMAND_SENDAUTH:
						SendAuth.Resp authResp = (SendAuth.Resp) resp;
						// A response whose state differs from mState is dropped without calling
						// the listener or finishing.
						if (mState.equals(authResp.state)) {
							LogUtil.i(TAG, authResp.code);
							if (mWxLoginResultListener != null) {
								mWxLoginResultListener.onSuccess(authResp.code);
								mWxLoginResultListener = null;
								finish();
							}
						}
						break;
					case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
						WxShareInstance.notifyShareResult(BaseResp.ErrCode.ERR_OK);
						finish();
						break;
					case ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM:
						// extMsg is only logged; no listener is told about mini-program results.
						WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
						String extraData = launchMiniProResp.extMsg;
						LogUtil.d("logN", "微信小程序回调" + extraData);
						finish();
						break;
					default:
						break;
				}
				break;
			case BaseResp.ErrCode.ERR_UNSUPPORT:
				result = R.string.errcode_unsupported;
				if (mWxLoginResultListener != null) {
					mWxLoginResultListener.onError(getString(result));
					mWxLoginResultListener = null;
					finish();
				}
				break;
			// Any other code reports resp.errStr to the login listener whatever the command type;
			// with no listener set nothing happens and the activity stays open.
			default:
				if (mWxLoginResultListener != null) {
					mWxLoginResultListener.onError(resp.errStr);
					mWxLoginResultListener = null;
					finish();
				}
				break;
		}
	}
}
