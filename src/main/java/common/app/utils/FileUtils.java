/*
 * Manages a scratch folder for images and uploads files to the server. SDPATH is fixed when the
 * class loads, and saveBitmap and getCropFile write into it, creating it first. upload sends the
 * files one at a time on a background thread and hands back the collected URLs, or null on any
 * failure, on the main thread.
 */
package common.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import common.app.AppApplication;
import common.app.base.model.http.config.HttpMethods;
import common.app.utils.oss.FileUploadCallBack;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's scratch folder (SDPATH, ends with "/"), bitmaps saved there, and uploads to the
 * server (basic/upload/Upload: type, name, file as base64; the answer's data is the file's URL).
 */
public class FileUtils {
    /**
     * Computed once at class load; if the application instance is not yet set then, the JVM temp
     * folder is used.
     */
    public static String SDPATH = scratchDir();

    private static String scratchDir() {
        File base = null;
        if (AppApplication.getInstance() != null) {
            base = AppApplication.getInstance().getExternalCacheDir();
            if (base == null) {
                base = AppApplication.getInstance().getCacheDir();
            }
        }
        if (base == null) {
            base = new File(System.getProperty("java.io.tmpdir"));
        }
        // The trailing "/" lets callers build paths by plain concatenation, as saveBitmap does.
        return new File(base, "formats").getAbsolutePath() + "/";
    }

    public static void CreateFile() {
        new File(SDPATH).mkdirs();
    }

    /** Deletes the files below the folder (the folder itself stays). */
    public static void deleteAllFiles(File root) {
        File[] files = root.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            // Subfolders are emptied first because File.delete does not remove a folder that still
            // has entries.
            if (f.isDirectory()) {
                deleteAllFiles(f);
            }
            f.delete();
        }
    }

    /** Saves the bitmap as a JPEG under a new name in SDPATH; returns its path. */
    public static String saveBitmap(Bitmap bm) {
        // The name is the current time in milliseconds, and the returned path matches the file the
        // overload writes.
        String name = String.valueOf(System.currentTimeMillis());
        saveBitmap(bm, name);
        return SDPATH + name + ".jpg";
    }

    /** Saves the bitmap as SDPATH + name + ".jpg". */
    public static void saveBitmap(Bitmap bm, String name) {
        CreateFile();
        try (OutputStream out = new FileOutputStream(new File(SDPATH, name + ".jpg"))) {
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            LogUtil.d("FileUtils", String.valueOf(e));
        }
    }

    /** The file behind a cropped image's URI (a content URI is copied into SDPATH first). */
    public static File getCropFile(Context context, Uri uri) {
        // A file URI, or one without a scheme, already names a local path and is used as it is.
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            return new File(uri.getPath());
        }
        CreateFile();
        File out = new File(SDPATH, "crop_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            // A null stream from the resolver leaves the new file empty; otherwise 8 KB is copied
            // at a time until read returns -1.
            for (int n; in != null && (n = in.read(buf)) > 0; ) {
                os.write(buf, 0, n);
            }
        } catch (IOException e) {
            LogUtil.d("FileUtils", String.valueOf(e));
        }
        return out;
    }

    /** Uploads one file; the callback hears success(url) or failure() on the main thread. */
    public static void fileUpload(Context context, String type, String path, FileUploadCallBack callBack) {
        upload(type, Collections.singletonList(path), urls -> {
            if (urls == null) {
                callBack.failure();
            } else {
                // On success the list holds one URL per path, so with a single path it has exactly
                // one element.
                callBack.success(urls.get(0));
            }
        });
    }

    /** Uploads the files in order; the callback hears success(urls) or failure() on the main thread. */
    public static void fileUpload(Context context, String type, List<String> paths, FileUploadCallBack callBack) {
        upload(type, paths, urls -> {
            if (urls == null) {
                callBack.failure();
            } else {
                callBack.success(urls);
            }
        });
    }

    private interface Done {
        void done(List<String> urls);
    }

    private static void upload(String type, List<String> paths, Done done) {
        // The Handler is bound to the main looper, so done runs on the main thread whatever thread
        // called upload.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            List<String> urls = new ArrayList<>();
            try {
                // One request per path, in order, so the URLs line up with the paths.
                for (String path : paths) {
                    File f = new File(path);
                    byte[] bytes = java.nio.file.Files.readAllBytes(f.toPath());
                    // NO_WRAP keeps the base64 text on one line, free of line breaks.
                    FormBody body = new FormBody.Builder()
                            .add("type", type)
                            .add("name", f.getName())
                            .add("file", Base64.encodeToString(bytes, Base64.NO_WRAP))
                            .build();
                    Request request = new Request.Builder().url(HttpMethods.BASE_URL + "basic/upload/Upload").post(body).build();
                    try (Response response = HttpMethods.getInstance().getClient().newCall(request).execute()) {
                        JsonObject json = JsonParser.parseString(response.body().string()).getAsJsonObject();
                        JsonElement data = json.get("data");
                        // A status other than 1 or a missing data field stops the remaining
                        // uploads and reports failure for the whole batch.
                        if (json.get("status").getAsInt() != 1 || data == null || data.isJsonNull()) {
                            urls = null;
                            break;
                        }
                        urls.add(data.getAsString());
                    }
                }
            } catch (Exception e) {
                // Any read, network or JSON error, including a missing status field, also yields
                // null.
                LogUtil.d("FileUtils", String.valueOf(e));
                urls = null;
            }
            // Copied into a final local because the lambda below cannot capture urls, which is
            // reassigned.
            List<String> result = urls;
            main.post(() -> done.done(result));
        }).start();
    }
}
