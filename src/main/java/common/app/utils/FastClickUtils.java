package common.app.utils;

import android.os.SystemClock;

/**
 * Tells a repeated tap (within 1 s of the last one that passed) from a new one.
 */
public class FastClickUtils {
    private static final long MIN_INTERVAL = 1000;
    private static long lastClick = -MIN_INTERVAL;

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < MIN_INTERVAL) {
            return true;
        }
        lastClick = now;
        return false;
    }
}
