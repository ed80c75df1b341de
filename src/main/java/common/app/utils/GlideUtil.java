package common.app.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import common.app.base.model.http.config.HttpMethods;

import java.io.File;

/**
 * Image loading through Glide. Paths without a scheme are taken relative to the server
 * (getHttpUrl).
 */
public class GlideUtil {

    /** A path as a full URL: kept when it has a scheme or is a local file, else put after the server address. */
    public static String getHttpUrl(String url) {
        if (TextUtils.isEmpty(url) || url.contains("://") || new File(url).exists()) {
            return url;
        }
        return HttpMethods.BASE_SITE + (url.startsWith("/") ? url.substring(1) : url);
    }

    public static void showImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(getHttpUrl(url)).into(imageView);
    }

    public static void showImg(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    /** The whole image, scaled to fit inside the view. */
    public static void showAllImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(getHttpUrl(url)).apply(new RequestOptions().fitCenter()).into(imageView);
    }

    /** A logo, cropped to a circle. */
    public static void showLogoImg(Context context, String url, ImageView imageView) {
        showCircleImg(context, url, imageView);
    }

    public static void showCircleImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(getHttpUrl(url)).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /** A picture from local storage (a file path). */
    public static void showImgSD(Context context, String path, ImageView imageView) {
        Glide.with(context).load(new File(path)).into(imageView);
    }
}
