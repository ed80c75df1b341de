package android.support.v4.view;

import android.view.ViewGroup;

/**
 * Stand-in for the Android Support Library class of this name (not served), which the served
 * SmartRefreshLayout 2.x kernel (io.github.scwang90:refresh-layout-kernel) was built against; it
 * is AndroidX's NestedScrollingParentHelper.
 */
public class NestedScrollingParentHelper extends androidx.core.view.NestedScrollingParentHelper {
    public NestedScrollingParentHelper(ViewGroup viewGroup) {
        super(viewGroup);
    }
}
