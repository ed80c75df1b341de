package android.support.v4.content;

import android.content.Context;

/**
 * Stand-in for the Android Support Library class of this name (not served), which the served
 * SmartRefreshLayout 2.x kernel (io.github.scwang90:refresh-layout-kernel) was built against;
 * hands on to AndroidX.
 */
public class ContextCompat {
    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
