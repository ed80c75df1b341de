/*
 * Shows a payment page in a WebView, with an optional title, and sends weixin pay and alipays
 * links out to external apps while loading every other link in place. Each navigation, plus any
 * intercepted payForOrder request, is recorded in reqUrl. onBackPressed reads that value to decide
 * whether to close silently, report success, go back in history or ask the user. Results go to a
 * static PayResultListener that callers set before launch and that is cleared once the activity
 * finishes. Page scripts also get an AndroidtoJs bridge named "androidapp".
 */
package common.app.base.pay.webpay;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import common.app.R;
import common.app.base.pay.PayResultListener;
import common.app.mall.BaseActivity;
import common.app.my.view.MyAlertDialog;
import common.app.my.webjstoandroid.AndroidtoJs;
import common.app.ui.view.MyProgressDialog;
import common.app.ui.view.TitleBarView;
import common.app.utils.LogUtil;

public class WebPayActivity extends BaseActivity {

    /**
     * Intent extra key for the page address; an empty value closes the activity with an error
     * message.
     */
    public static final String KEY_URL = "url";

    /**
     * Optional intent extra; when it is empty, the title bar keeps its layout text.
     */
    public static final String KEY_TITLE = "title";
    private Unbinder mUnbinder;
    @BindView(R.id.web)
    WebView mWeb;
    private String mUrl;
    private String mTitle;
    private MyProgressDialog mProgress;
    /**
     * Static and shared across instances; it is set before launch and reset in onDestroy when the
     * activity finishes.
     */
    private static PayResultListener mPayResultListener;
    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    /**
     * Starts empty, so indexOf returns -1 and back uses plain history handling until a URL is
     * seen; volatile because shouldInterceptRequest writes it off the main thread while
     * onBackPressed reads it on the main thread.
     */
    private volatile String reqUrl = "";//请求页面

    public static void setPayResultListener(PayResultListener payResultListener) {
        mPayResultListener = payResultListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_webpay);
    }

    @Override
    protected void initView() {
        super.initView();
        mUnbinder = ButterKnife.bind(this);
        mUrl = getIntent().getStringExtra(KEY_URL);
        mTitle = getIntent().getStringExtra(KEY_TITLE);
        if (TextUtils.isEmpty(mUrl)) {
            finish();
            showResult("支付参数错误！");
            return;
        }
        if (!TextUtils.isEmpty(mTitle)) {
            mTitleBar.setText(mTitle);
        }

    }

    @Override
    protected void initData() {
        super.initData();
        // The left button goes through onBackPressed, so it follows the same reqUrl-based rules as
        // the hardware back key.
        mTitleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarClickListener() {
            @Override
            public void leftClick() {
                onBackPressed();
            }

            @Override
            public void rightClick() {

            }
        });

        mProgress = new MyProgressDialog(this, getResources().getString(R.string.hold_on));
        WebSettings wSet = mWeb.getSettings();
        wSet.setJavaScriptEnabled(true);
        wSet.setAllowFileAccess(true);
        wSet.setBuiltInZoomControls(true);
        wSet.setSupportZoom(true);
        wSet.setBuiltInZoomControls(true);// 显示放大缩小
        wSet.setDisplayZoomControls(false); // 隐藏缩放按钮
        // Storage, content access, multiple windows and script-opened windows are enabled so the
        // page can run its payment scripts.
        wSet.setDomStorageEnabled(true);
        wSet.setAllowContentAccess(true);
        wSet.setDatabaseEnabled(true);
        wSet.setSupportMultipleWindows(true);
        wSet.setJavaScriptCanOpenWindowsAutomatically(true);
        mWeb.loadUrl(mUrl);
        LogUtil.d("zzz", "真实地址" + mUrl);


        mWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                reqUrl = url;
                LogUtil.d("zzz", "加载地址s" + reqUrl);
                if (url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.contains("alipays://platformapi")) {
                    if (checkAliPayInstalled()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } else {
                        showResult(getString(R.string.app_string_34));
                    }
                } else {
                    // Ordinary links reload in this WebView; returning true below means the
                    // WebView never tries to load a custom scheme itself.
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                reqUrl = url;
                LogUtil.d("zzz", "加载地址" + reqUrl);
                if (url != null && url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url != null && url.contains("alipays://platformapi")) {
                    if (checkAliPayInstalled()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(request.getUrl().toString()));
                        startActivity(intent);
                        return true;
                    } else {
                        showResult(getString(R.string.app_string_35));
                    }
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // Resource requests that never surface as navigations still update reqUrl, so
                // reaching payForOrder lets back report success; returning super leaves loading
                // unchanged.
                if (url.endsWith("fastPay/quickPay/payForOrder")) {
                    reqUrl = url;
                    LogUtil.d("zzz", "shouldInterceptRequest" + reqUrl);
                }
                return super.shouldInterceptRequest(view, request);
            }
        });
        mWeb.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                // Dismisses once progress passes 70, e.g. at 71 the dialog hides while the rest of
                // the page finishes loading.
                if (newProgress > 70) {
                    mProgress.dismiss();

                } else {
                    mProgress.show();

                }

            }
        });


        // Page scripts reach the AndroidtoJs object as window.androidapp.
        mWeb.addJavascriptInterface(new AndroidtoJs(this, ""), "androidapp");// JS的2个参数(一个在java中的类名,一个在h5中的标识)
    }

    /**
     * 检测支付宝 app 是否安装
     */
    public boolean checkAliPayInstalled() {
        // Resolves a view intent for this address; a non-null component means some installed
        // activity can open alipays links.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(getPackageManager());
        return componentName != null;
    }


    /**
     * Both buttons close the activity: Yes reports success and No reports failure, each with null
     * data.
     */
    private void showCancelAlert() {
        final MyAlertDialog dialog = new MyAlertDialog(this,
                getString(R.string.surepay));
        dialog.setonclick(new MyAlertDialog.Onclick() {
            @Override
            public void Yes() {
                dialog.dismiss();
                if (mPayResultListener != null) {
                    mPayResultListener.onSuccess(null);
                }
                finish();
            }

            @Override
            public void No() {
                dialog.dismiss();
                if (mPayResultListener != null) {
                    mPayResultListener.onFail(null);
                }
                finish();
            }
        });
        dialog.setYesText(getString(R.string.app_string_36));
        dialog.setNoText(getString(R.string.app_string_37));
        dialog.show();
    }


    @Override
    public void onBackPressed() {
        LogUtil.d("zzz", reqUrl);
        if (reqUrl.indexOf("did/fp/payegisIfm") > 0 || reqUrl.indexOf("fastPay/quickPay/showPay") > 0 || reqUrl.indexOf("static/fastpay/page/agree.html") > 0) {
            finish();
        } else if (reqUrl.indexOf("wap/#/order/pay/successBlank") > 0 || reqUrl.indexOf("fastPay/quickPay/payForOrder") > 0) {
            if (mPayResultListener != null) {
                mPayResultListener.onSuccess(null);
            }
            finish();
        } else {
            // On any other page, back first walks the WebView history and only prompts when there
            // is none left.
            if (mWeb.canGoBack()) {
                mWeb.goBack();
            } else {
                showCancelAlert();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // Only a final finish clears the listener; recreation after a configuration change keeps
        // it.
        if (isFinishing()) {
            mPayResultListener = null;
        }
    }
}
