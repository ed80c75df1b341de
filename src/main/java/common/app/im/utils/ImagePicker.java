package common.app.im.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.ImageEngine;

import common.app.AppApplication;
import common.app.utils.FileUtils;

/**
 * Picks pictures from the device's albums through PictureSelector; the caller reads the result
 * with PictureSelector.obtainSelectorList under its request code.
 */
public class ImagePicker {
    private final Activity mActivity;

    private ImagePicker(Activity activity) {
        mActivity = activity;
    }

    public static ImagePicker from(Activity activity) {
        return new ImagePicker(activity);
    }

    /** Opens the album for up to maxCount pictures; the result comes back under requestCode. */
    public void getMatisseLocalImg(int requestCode, int maxCount) {
        PictureSelector.create(mActivity).openGallery(SelectMimeType.ofImage()).setImageEngine(new GlideEngine())
                .setMaxSelectNum(maxCount).forResult(requestCode);
    }

    /** A picked picture's path as a file path: a content URI is copied into the app's folder. */
    public static String getPicAddress(String path) {
        if (path != null && path.startsWith("content://")) {
            return FileUtils.getCropFile(AppApplication.getInstance(), Uri.parse(path)).getPath();
        }
        return path;
    }

    private static class GlideEngine implements ImageEngine {
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
        }

        @Override
        public void loadAlbumCover(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }

        @Override
        public void pauseRequests(Context context) {
            Glide.with(context).pauseRequests();
        }

        @Override
        public void resumeRequests(Context context) {
            Glide.with(context).resumeRequests();
        }
    }
}
