package android.support.design.widget;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Stand-in for the Android Support Library class of this name (not served), which the served
 * SmartRefreshLayout 2.x kernel (io.github.scwang90:refresh-layout-kernel) was built against. The
 * kernel only asks whether a view is one; the app's views are AndroidX ones, so none is.
 */
public abstract class AppBarLayout extends ViewGroup {
    public AppBarLayout(Context context) {
        super(context);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
    }

    public int getTotalScrollRange() {
        return 0;
    }

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }
}
