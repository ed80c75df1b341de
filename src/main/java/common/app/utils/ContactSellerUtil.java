package common.app.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import common.app.R;
import common.app.mall.util.ToastUtil;

/**
 * Reaches a seller: with no chat account given, the phone is dialled.
 */
public class ContactSellerUtil {

    public static void selectChatWay(Activity activity, String phone, String chatAccount) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(R.string.seller_phone_null);
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
