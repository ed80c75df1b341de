package common.app.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A small text cache kept as files in the app's cache folder, one file per key, so the last
 * answers can be shown before the network answers again.
 */
public class Acache {
    private final File mDir;

    private Acache(File dir) {
        mDir = dir;
    }

    public static Acache get(Context context) {
        File dir = new File(context.getCacheDir(), "Acache");
        dir.mkdirs();
        return new Acache(dir);
    }

    public void put(String key, String value) {
        try {
            Files.write(file(key).toPath(), value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            LogUtil.e("Acache", String.valueOf(e));
        }
    }

    /** The text kept under the key, or null. */
    public String getAsString(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    private File file(String key) {
        return new File(mDir, String.valueOf(key.hashCode()));
    }
}
