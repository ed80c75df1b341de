/*
 * Stand-in for the Tiny image compressor (com.zxy.tiny, not served): compresses an image file
 * with android.graphics.Bitmap (scaled to at most 1280 px, JPEG quality 75) into a new file next
 * to the app's cache, and answers on the main thread.
 */
package com.zxy.tiny;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class Tiny {
    private static final Tiny INSTANCE = new Tiny();
    private static final int MAX_SIDE = 1280;

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public static class FileCompressOptions {
        public Bitmap.Config config = Bitmap.Config.ARGB_8888;
    }

    public Source source(String path) {
        return new Source(path);
    }

    public static class Source {
        private final String path;
        private FileCompressOptions options = new FileCompressOptions();

        Source(String path) {
            this.path = path;
        }

        public Source asFile() {
            return this;
        }

        public Source withOptions(FileCompressOptions options) {
            this.options = options;
            return this;
        }

        /**
         * Decoding, scaling and writing all run on the calling thread, so compress blocks its
         * caller until the JPEG is written, unlike Tiny, which does this work on a background
         * thread; only the callback is posted to the main looper here.
         */
        public void compress(FileCallback callback) {
            Handler main = new Handler(Looper.getMainLooper());
            try {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, bounds);
                BitmapFactory.Options decode = new BitmapFactory.Options();
                decode.inPreferredConfig = options.config;
                decode.inSampleSize = 1;
                while (Math.max(bounds.outWidth, bounds.outHeight) / decode.inSampleSize > MAX_SIDE) {
                    decode.inSampleSize *= 2;
                }
                Bitmap bitmap = BitmapFactory.decodeFile(path, decode);
                if (bitmap == null) {
                    throw new IllegalArgumentException("not an image: " + path);
                }
                File out = new File(new File(path).getParentFile(), "tiny_" + System.currentTimeMillis() + ".jpg");
                try (OutputStream os = new FileOutputStream(out)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 75, os);
                }
                main.post(() -> callback.callback(true, out.getAbsolutePath(), null));
            } catch (Exception e) {
                main.post(() -> callback.callback(false, null, e));
            }
        }
    }
}
