/*
 * Feeds WeChat SDK responses to the two callback activities and records, in order, which listener
 * calls they cause. Listeners are set through static setters, so each test installs its own. Each
 * response goes to a new activity, which finishes after handling it. Pay responses call onSuccess
 * only for code 0. With no pay listener the activity still closes. The entry activity routes an
 * auth response's code to the login listener and a share response's code to the share listener,
 * while a mini-program response calls neither.
 */
package com.calvirel.app.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import common.app.base.pay.PayResultListener;
import common.app.base.share.WxShareInstance;
import common.app.base.thirdlogin.WxLoginResultListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WXCallbackTest {
    /**
     * A new list per test, since JUnit creates a fresh test instance for each test method.
     */
    private final List<String> heard = new ArrayList<>();

    /**
     * Sets the error code on any response type and returns it with its own type, so type-specific
     * fields can still be filled afterwards.
     */
    private static <T extends BaseResp> T resp(T resp, int errCode) {
        resp.errCode = errCode;
        return resp;
    }

    @Test
    public void payResponsesReachThePayListener() {
        WXPayEntryActivity.setPayResultListener(new PayResultListener() {
            @Override
            public void onSuccess(String msg) {
                heard.add("paid");
            }

            @Override
            public void onFail(String msg) {
                heard.add("unpaid");
            }
        });
        // Only code 0 yields "paid"; -1 and -2 both yield "unpaid".
        for (int code : new int[]{0, -1, -2}) {
            WXPayEntryActivity screen = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
            screen.onResp(resp(new PayResp(), code));
            assertTrue(screen.isFinishing());
        }
        assertEquals("[paid, unpaid, unpaid]", heard.toString());
    }

    @Test
    public void aPayResponseWithNoListenerStillCloses() {
        WXPayEntryActivity.setPayResultListener(null); // e.g. the process was restarted while paying
        WXPayEntryActivity screen = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        screen.onResp(resp(new PayResp(), 0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void authShareAndMiniProgramResponsesReachTheirListeners() {
        WXEntryActivity.setWxLoginListener(new WxLoginResultListener() {
            @Override
            public void onSuccess(String code) {
                heard.add("code " + code);
            }

            @Override
            public void onCancel() {
                heard.add("cancel");
            }

            @Override
            public void onError(String msg) {
                heard.add("error");
            }
        });
        WXEntryActivity screen = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp auth = resp(new SendAuth.Resp(), BaseResp.ErrCode.ERR_OK);
        auth.state = "com.newsc";
        auth.code = "c0de";
        screen.onResp(auth);
        assertTrue(screen.isFinishing());

        WxShareInstance.setShareResultListener(errCode -> heard.add("shared " + errCode));
        WXEntryActivity share = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // The share listener receives the raw error code, so a user cancel arrives as -2.
        share.onResp(resp(new SendMessageToWX.Resp(), BaseResp.ErrCode.ERR_USER_CANCEL));
        assertTrue(share.isFinishing());

        WXEntryActivity mini = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        mini.onResp(resp(new WXLaunchMiniProgram.Resp(), BaseResp.ErrCode.ERR_OK));
        assertTrue(mini.isFinishing());
        // The mini-program response adds nothing, so only the auth and share entries are recorded.
        assertEquals("[code c0de, shared -2]", heard.toString());
    }
}
