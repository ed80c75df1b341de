package common.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.ListView;

/**
 * A ListView that PullToRefreshLayout can pull: down at its top, up at its end.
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
