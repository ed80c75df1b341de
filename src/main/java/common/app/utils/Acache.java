/*
 * Persists strings as UTF-8 files, one per key, under the cache folder's "ACache" subfolder. get
 * hands out one shared instance per folder path. put and getAsString synchronize on that instance,
 * so reads and writes through it never overlap.
 */
package common.app.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A small file cache: each key is one file in the app's cache folder "ACache", kept across
 * restarts.
 */
public class Acache {
    /**
     * Keyed by the folder's absolute path, so every Context of the app reaches the same instance
     * and lock.
     */
    private static final Map<String, Acache> INSTANCES = new HashMap<>();
    private final File mDir;

    private Acache(File dir) {
        mDir = dir;
        mDir.mkdirs();
    }

    public static synchronized Acache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        Acache cache = INSTANCES.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new Acache(dir);
            INSTANCES.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    private File file(String key) {
        // The file name is the decimal hash of the key, so key "a" is stored in file "97".
        return new File(mDir, String.valueOf(key.hashCode()));
    }

    public synchronized void put(String key, String value) {
        // Repeated here so that a folder cleared since construction is made again before writing.
        mDir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            LogUtil.d("Acache", String.valueOf(e));
        }
    }

    /** The stored text, or null when the key holds none. */
    public synchronized String getAsString(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(f)) {
            byte[] buf = new byte[(int) f.length()];
            int n = 0;
            // read may return fewer bytes than asked for, so it loops until the buffer is full or
            // the stream ends.
            while (n < buf.length) {
                int r = in.read(buf, n, buf.length - n);
                if (r < 0) {
                    break;
                }
                n += r;
            }
            return new String(buf, 0, n, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
