package common.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.ListView;

/**
 * A ListView for PullToRefreshLayout: it can be pulled down at its top and up at its end.
 */
public class PullableListView extends ListView implements Pullable {

    public PullableListView(Context context) {
        super(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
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
