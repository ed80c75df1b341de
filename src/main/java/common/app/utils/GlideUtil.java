package common.app.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import common.app.R;

/**
 * Image loading with Glide.
 */
public class GlideUtil {

    /** The whole image, fitted into the view. */
    public static void showAllImg(Context context, String url, ImageView view) {
        if (context == null) {
            return;
        }
        Glide.with(context).load(url).fitCenter().into(view);
    }

    /** A logo or avatar, with the default one while loading and when there is none. */
    public static void showLogoImg(Context context, String url, ImageView view) {
        if (context == null) {
            return;
        }
        Glide.with(context).load(url).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).centerCrop().into(view);
    }
}
