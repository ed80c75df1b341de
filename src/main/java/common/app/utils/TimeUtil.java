package common.app.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formats.
 */
public class TimeUtil {

    /** A time in milliseconds written "yyyy-MM-dd". */
    public static String getYYYYMMdd(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(ms));
    }
}
