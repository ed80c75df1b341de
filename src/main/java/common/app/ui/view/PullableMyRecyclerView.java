/*
 * Adds nothing to PullableRecyclerView: both constructors pass straight through, so its pull
 * checks are the same top and end tests.
 */
package common.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The JD home's RecyclerView for PullToRefreshLayout, as PullableRecyclerView.
 */
public class PullableMyRecyclerView extends PullableRecyclerView {

    public PullableMyRecyclerView(Context context) {
        super(context);
    }

    public PullableMyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
