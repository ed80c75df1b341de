package common.app.utils;

import android.content.Context;
import android.text.TextUtils;

import common.app.base.fragment.mall.model.AdvertEntity;
import common.app.my.Web;

/**
 * A tap on an advert: one with a link opens it as a web page under the advert's name.
 */
public class AdClickUtil {

    public static void adclick(Context context, AdvertEntity advert) {
        LogUtil.d("AdClickUtil", advert.getImage() + " " + advert.getUrl());
        if (!TextUtils.isEmpty(advert.getUrl())) {
            Web.startWebActivity(context, advert.getUrl(), advert.getName(), null);
        }
    }
}
