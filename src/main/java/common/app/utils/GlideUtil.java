package common.app.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

import common.app.base.model.http.config.HttpMethods;

/**
 * Loads images into views with Glide. Server paths without a scheme are taken relative to
 * HttpMethods.BASE_SITE.
 */
public class GlideUtil {

    /** The full URL of a server image path; "" for an empty one. */
    public static String getHttpUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return HttpMethods.BASE_SITE + (url.startsWith("/") ? url.substring(1) : url);
    }

    private static boolean usable(Context context) {
        return context != null && !(context instanceof Activity && ((Activity) context).isDestroyed());
    }

    public static void showImg(Context context, String url, ImageView imageView) {
        if (!usable(context) || imageView == null) {
            return;
        }
        Glide.with(context).load(getHttpUrl(url)).into(imageView);
    }

    /** Shows the whole image, scaled to fit inside the view. */
    public static void showAllImg(Context context, String url, ImageView imageView) {
        if (!usable(context) || imageView == null) {
            return;
        }
        Glide.with(context).load(getHttpUrl(url)).apply(new RequestOptions().fitCenter()).into(imageView);
    }

    public static void showCircleImg(Context context, String url, ImageView imageView) {
        if (!usable(context) || imageView == null) {
            return;
        }
        Glide.with(context).load(getHttpUrl(url)).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /** A logo or avatar: cropped to a circle. */
    public static void showLogoImg(Context context, String url, ImageView imageView) {
        showCircleImg(context, url, imageView);
    }

    /** An image from a local file path. */
    public static void showImgSD(Context context, String path, ImageView imageView) {
        if (!usable(context) || imageView == null || TextUtils.isEmpty(path)) {
            return;
        }
        Glide.with(context).load(new File(path)).into(imageView);
    }
}
