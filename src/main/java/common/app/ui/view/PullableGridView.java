package common.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.GridView;

/**
 * A GridView for PullToRefreshLayout: it can be pulled down at its top and up at its end.
 */
public class PullableGridView extends GridView implements Pullable {

    public PullableGridView(Context context) {
        super(context);
    }

    public PullableGridView(Context context, AttributeSet attrs) {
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
