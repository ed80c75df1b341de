package com.orhanobut.logger;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the maker's modified com.orhanobut.logger.Utils (logger 2.1.1 with getTimeName added).
 * It replaces the stock class (pom.xml leaves the stock one out), so it also keeps the members the
 * stock logger classes call: isEmpty, equals, getStackTraceString, logLevel, toString.
 */
final class Utils {
    private Utils() {
    }

    /** The time, given in unit, formatted with pattern (e.g. "yyyy-MM-dd" gives a day folder name). */
    static String getTimeName(long time, String pattern, TimeUnit unit) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(unit.toMillis(time)));
    }

    static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    static boolean equals(CharSequence a, CharSequence b) {
        return a == null ? b == null : b != null && a.toString().equals(b.toString());
    }

    static String getStackTraceString(Throwable tr) {
        return Log.getStackTraceString(tr);
    }

    static String logLevel(int value) {
        switch (value) {
            case Log.VERBOSE: return "VERBOSE";
            case Log.DEBUG: return "DEBUG";
            case Log.INFO: return "INFO";
            case Log.WARN: return "WARN";
            case Log.ERROR: return "ERROR";
            case Log.ASSERT: return "ASSERT";
            default: return "UNKNOWN";
        }
    }

    public static String toString(Object object) {
        if (object == null) {
            return "null";
        }
        if (object instanceof Object[]) {
            return Arrays.deepToString((Object[]) object);
        }
        if (object.getClass().isArray()) {
            return Arrays.deepToString(new Object[]{object}).replaceAll("^\\[|\\]$", "");
        }
        return object.toString();
    }
}
