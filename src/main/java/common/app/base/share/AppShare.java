package common.app.base.share;

import android.app.Activity;
import android.content.Intent;

import common.app.base.model.http.config.HttpMethods;

/**
 * Shares a link to one of the app's pages through the system share sheet.
 */
public class AppShare {
    private final Activity mActivity;

    public AppShare(Activity activity) {
        mActivity = activity;
    }

    /**
     * Shares the page of kind type (for example "jd_product") and id (a product id, a user name);
     * the listener (may be null) hears shareSuccess once the share sheet is up.
     */
    public void show(String type, String id, ShareListener listener) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, HttpMethods.BASE_SITE + "share/" + type + "/" + id);
        mActivity.startActivity(Intent.createChooser(send, null));
        if (listener != null) {
            listener.shareSuccess();
        }
    }
}
