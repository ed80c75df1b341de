package android.support.v4.widget;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Stand-in for the Android Support Library class of this name (not served), which the served
 * SmartRefreshLayout 2.x kernel (io.github.scwang90:refresh-layout-kernel) was built against. The
 * kernel only asks whether a view is one; the app's views are AndroidX ones, so none is.
 */
public abstract class NestedScrollView extends ViewGroup {
    public NestedScrollView(Context context) {
        super(context);
    }

    public void fling(int velocityY) {
    }
}
