/*
 * Hosts a payment web page, whose address comes from the KEY_URL extra, inside a WebView, and
 * exposes a JavaScript bridge named "tianfuPay" through which the page reports its outcome.
 * Callers register a static PayResultListener before starting the activity. The bridge's
 * paySuccess method and the cancel dialog report to that listener and close the screen. The page
 * can also ask to add a bank card; a successful return from that screen reloads the page. initData
 * relies on the WebView bound and the URL read in initView, and the listener is cleared once the
 * activity finishes for good.
 */
package common.app.base.pay.tianfupay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import common.app.ActivityRouter;
import common.app.R;
import common.app.base.pay.PayResultListener;
import common.app.mall.BaseActivity;
import common.app.my.view.MyAlertDialog;
import common.app.ui.view.MyProgressDialog;

/**
 * describe :  天付宝支付
 **/
public class TianFuPayWebActivity extends BaseActivity {

    /**
     * Intent extra key for the page address; a missing or empty value closes the activity at once.
     */
    public static final String KEY_URL = "url";

    private Unbinder mUnbinder;
    @BindView(R.id.web)
    WebView mWeb;
    private String mUrl;
    private MyProgressDialog mProgress;
    /**
     * Static, so it is shared by every instance and set before launch; it is reset to null in
     * onDestroy only when the activity is finishing.
     */
    private static PayResultListener mPayResultListener;
    /**
     * Matched in onActivityResult so that only the bank-card screen's result triggers a page
     * reload.
     */
    private final int REQUEST_CODE_ADD_BANKCARD = 100;

    private Intent intent;

    public static void setPayResultListener(PayResultListener payResultListener) {
        mPayResultListener = payResultListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_tianfubao);
    }

    @Override
    protected void initView() {
        super.initView();
        // Binds mWeb from the layout; initData uses it, so the binding has to happen first.
        mUnbinder = ButterKnife.bind(this);
        mUrl = getIntent().getStringExtra(KEY_URL);
        if(TextUtils.isEmpty(mUrl)){
            finish();
            showResult(getString(R.string.tianfu_url_null));
            return;
        }

    }

    @Override
    protected void initData() {
        super.initData();

        // The chrome client below shows this dialog while progress is under 100 and dismisses it
        // at 100.
        mProgress = new MyProgressDialog(this, getResources().getString(R.string.hold_on));
        WebSettings wSet = mWeb.getSettings();
        wSet.setJavaScriptEnabled(true);
        wSet.setAllowFileAccess(true);
        wSet.setBuiltInZoomControls(true);
        wSet.setSupportZoom(true);
        wSet.setBuiltInZoomControls(true);// 显示放大缩小
        wSet.setDisplayZoomControls(false); // 隐藏缩放按钮

        mWeb.loadUrl(mUrl);
        // Every navigation, including link clicks, is loaded back into this same WebView instead
        // of being handed to another app.
        mWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mWeb.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    mProgress.dismiss();

                } else {
                    mProgress.show();

                }

            }
        });

        //绑定js对象
        mWeb.addJavascriptInterface(new Object() {
            // Methods below are callable from page script as tianfuPay.paySuccess() and similar;
            // paySuccess passes null to the listener and closes the activity.
            @SuppressWarnings("unused")
            @JavascriptInterface
            public void paySuccess() {
                if(mPayResultListener!=null){
                    mPayResultListener.onSuccess(null);
                }
                TianFuPayWebActivity.this.finish();
            }

            // Only shows the page's message; the activity stays open and the listener is not told,
            // so the user can retry on the page.
            @SuppressWarnings("unused")
            @JavascriptInterface
            public void payFail(String message) {
                if(!TextUtils.isEmpty(message))
                    showResult(message);
            }

            // Opens the routed bank-card screen with returnResult set to true and waits for its
            // result under REQUEST_CODE_ADD_BANKCARD.
            @SuppressWarnings("unused")
            @JavascriptInterface
            public void addBankCard(){
                intent = ActivityRouter.getIntent(TianFuPayWebActivity.this, "com.app.my.AddBankCard");
                intent.putExtra("returnResult", true);
                TianFuPayWebActivity.this.startActivityForResult(intent, REQUEST_CODE_ADD_BANKCARD);
            }
        }, "tianfuPay");
    }

    /**
     * Yes reports failure with null and closes the activity; No only closes the dialog and leaves
     * the payment page open.
     */
    private void showCancelAlert() {
        final MyAlertDialog dialog = new MyAlertDialog(this,
                "确认放弃支付?");
        dialog.setonclick(new MyAlertDialog.Onclick() {
            @Override
            public void Yes() {
                dialog.dismiss();
                if(mPayResultListener!=null){
                    mPayResultListener.onFail(null);
                }
                finish();
            }

            @Override
            public void No() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, or any other request code, is ignored and the page is
        // left as it is.
        if(resultCode== RESULT_OK){
            if(requestCode==REQUEST_CODE_ADD_BANKCARD){
                mWeb.reload();
            }
        }
    }


    @Override
    public void onBackPressed() {

        // Back first steps through the WebView history; the abandon-payment prompt only appears on
        // the first page.
        if (mWeb.canGoBack()) {
            mWeb.goBack();
        } else {
            showCancelAlert();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mUnbinder!=null){
            mUnbinder.unbind();
        }
        // Skipped when the activity is recreated after a configuration change, so the listener
        // survives for the new instance.
        if(isFinishing()){
            mPayResultListener = null;
        }
    }
}
