package common.app.my.webjstoandroid;

import android.app.Activity;
import android.webkit.JavascriptInterface;

/**
 * The bridge a web page reaches as window.androidapp: it can go back (the screen's own back
 * handling, which on a pay page reports the result) or close the screen. Calls run on the main
 * thread. The tag names the page for the caller; these calls do not use it.
 */
public class AndroidtoJs {
    private final Activity mActivity;

    public AndroidtoJs(Activity activity, String tag) {
        mActivity = activity;
    }

    @JavascriptInterface
    public void goBack() {
        mActivity.runOnUiThread(mActivity::onBackPressed);
    }

    @JavascriptInterface
    public void closeWindow() {
        mActivity.runOnUiThread(mActivity::finish);
    }
}
