package common.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.ScrollView;

/**
 * A ScrollView for PullToRefreshLayout: it can be pulled down at its top and up at its end.
 */
public class PullableScrollView extends ScrollView implements Pullable {

    public PullableScrollView(Context context) {
        super(context);
    }

    public PullableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canPullDown() {
        return !canScrollVertically(-1);
    }

    @Override
    public boolean canPullUp() {
        return !canScrollVertically(1);
    }
}
