package android.support.v4.view;

import android.view.View;

/**
 * Stand-in for the Android Support Library class of this name (not served), which the served
 * SmartRefreshLayout 2.x kernel (io.github.scwang90:refresh-layout-kernel) was built against; it
 * is AndroidX's NestedScrollingChildHelper.
 */
public class NestedScrollingChildHelper extends androidx.core.view.NestedScrollingChildHelper {
    public NestedScrollingChildHelper(View view) {
        super(view);
    }
}
