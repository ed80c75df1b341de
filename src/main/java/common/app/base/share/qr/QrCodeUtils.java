/*
 * Routes a scanned or linked text. Web addresses open in the in-app web screen, and product and
 * shop links open their detail screens, found by class name, with the id as an extra. Any other
 * text is shown as a toast, and null or empty text is ignored.
 */
package common.app.base.share.qr;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import common.app.ActivityRouter;
import common.app.mall.util.ToastUtil;
import common.app.my.Web;

/**
 * Acts on the text of a scanned code or an app link: a web address opens as a page,
 * "qubang://product?id=N" the product and "qubang://shop?id=N" the shop; anything else is shown.
 */
public class QrCodeUtils {
    private final Activity mActivity;

    private QrCodeUtils(Activity activity) {
        mActivity = activity;
    }

    public static QrCodeUtils createInstance(Activity activity) {
        return new QrCodeUtils(activity);
    }

    public void parseQrCode(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (text.startsWith("http://") || text.startsWith("https://")) {
            Web.startWebActivity(mActivity, text, "", null);
            return;
        }
        Uri uri = Uri.parse(text);
        String id = uri.getQueryParameter("id");
        if ("product".equals(uri.getHost()) && !TextUtils.isEmpty(id)) {
            Intent intent = ActivityRouter.getIntent(mActivity, "com.shop.app.mall.CommodityDetails");
            intent.putExtra("productId", id);
            mActivity.startActivity(intent);
        } else if ("shop".equals(uri.getHost()) && !TextUtils.isEmpty(id)) {
            Intent intent = ActivityRouter.getIntent(mActivity, "com.shop.app.mall.shopdetail.ShopDetailActivity");
            intent.putExtra("shopId", id);
            mActivity.startActivity(intent);
        } else {
            ToastUtil.showToast(text);
        }
    }
}
