/*
 * Watches touches on their way to its children without consuming them. A down records the start
 * point. Each move measures the drag, fires the down listener and decides whether the gesture
 * counts as a refresh pull (+1), a load pull (-1) or neither. The up acts on the last decision.
 * The Pullable found in the child tree and the two enable flags gate each direction, and
 * mRefreshing and mLoading stop a second request of the same kind until its finish call.
 */
package common.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds a Pullable view. A drag down by more than PULL_DISTANCE while the view stands at its top
 * asks the listener to refresh; a drag up at its end asks it to load more. Each stays running
 * until refreshFinish / loadmoreFinish. Every downward drag is also reported to the OnDownListener.
 */
public class PullToRefreshLayout extends FrameLayout {
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;
    private static final int PULL_DISTANCE_DP = 60;

    private OnRefreshListener mListener;
    private OnDownListener mDownListener;
    private boolean mCanPullDown = true;
    private boolean mCanPullUp = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private float mDownY;
    /**
     * 1 for a pending refresh, -1 for a pending load, 0 otherwise; reset on every down, up and
     * cancel.
     */
    private int mPull;

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    public interface OnDownListener {
        void onDowm(int dy);
    }

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void setOnDownListener(OnDownListener listener) {
        mDownListener = listener;
    }

    public void onlyPullDown() {
        mCanPullDown = true;
        mCanPullUp = false;
    }

    public void onlyPullUp() {
        mCanPullDown = false;
        mCanPullUp = true;
    }

    /** Neither pull works until onlyPullDown / onlyPullUp. */
    public void releaseNotPull() {
        mCanPullDown = false;
        mCanPullUp = false;
    }

    /** Ends a refresh; result SUCCEED or FAIL. */
    public void refreshFinish(int result) {
        // Clears the busy flag so the next pull down can start a refresh again.
        mRefreshing = false;
    }

    /** Ends a load-more; result SUCCEED or FAIL. */
    public void loadmoreFinish(int result) {
        mLoading = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Signed distance from the down point in pixels, positive when dragged down and
                // negative when dragged up. It is reported on every move, even when neither pull
                // is allowed.
                int dy = (int) (ev.getY() - mDownY);
                if (mDownListener != null) {
                    mDownListener.onDowm(dy);
                }
                // 60dp in pixels, e.g. 180 at density 3, recomputed on every move.
                int distance = (int) (PULL_DISTANCE_DP * getResources().getDisplayMetrics().density);
                Pullable pullable = findPullable(this);
                // The decision is remade on each move, so dragging back inside the threshold
                // before release cancels the pull. When no Pullable is found, only the enable
                // flags gate the pull.
                if (dy > distance && mCanPullDown && (pullable == null || pullable.canPullDown())) {
                    mPull = 1;
                } else if (dy < -distance && mCanPullUp && (pullable == null || pullable.canPullUp())) {
                    mPull = -1;
                } else {
                    mPull = 0;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Starts at most one refresh or load per gesture, and none while that kind is
                // still running.
                if (mListener != null && mPull == 1 && !mRefreshing) {
                    mRefreshing = true;
                    mListener.onRefresh(this);
                } else if (mListener != null && mPull == -1 && !mLoading) {
                    mLoading = true;
                    mListener.onLoadMore(this);
                }
                mPull = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                mPull = 0;
                break;
            default:
                break;
        }
        // Always passes the event on, so the children keep scrolling during a pull.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Depth-first search for the first visible Pullable. A nested PullToRefreshLayout is not
     * entered, so its Pullable does not gate this one.
     */
    private static Pullable findPullable(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Pullable && child.getVisibility() == VISIBLE) {
                return (Pullable) child;
            }
            if (child instanceof ViewGroup && !(child instanceof PullToRefreshLayout)) {
                Pullable inner = findPullable((ViewGroup) child);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }
}
