package common.app.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers shared by the screens.
 */
public class AllUtils {

    /** A server time in seconds since 1970 as "yyyy-MM-dd HH:mm"; "" when it is not a number. */
    public static String times(String seconds) {
        try {
            long s = Long.parseLong(seconds.trim());
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(s * 1000));
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
