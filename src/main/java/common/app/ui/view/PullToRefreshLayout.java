package common.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Wraps a Pullable content view. Pulling it down from its top past a threshold and letting go asks
 * the listener to refresh; pulling it up from its end asks it to load more. The content stays
 * offset until refreshFinish / loadmoreFinish. onlyPullDown, onlyPullUp and releaseNotPull choose
 * which pulls are allowed (both by default). An OnDownListener hears every drag step.
 */
public class PullToRefreshLayout extends FrameLayout {
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    private static final int INIT = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    public interface OnDownListener {
        void onDowm(int dy);
    }

    private OnRefreshListener mListener;
    private OnDownListener mDownListener;
    private boolean mCanPullDown = true;
    private boolean mCanPullUp = true;
    private int mState = INIT;
    private float mLastY;
    private float mOffset;
    private boolean mPulling;
    private final float mThreshold;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mThreshold = 60 * context.getResources().getDisplayMetrics().density;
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

    public void releaseNotPull() {
        mCanPullDown = false;
        mCanPullUp = false;
    }

    /** Ends a refresh (SUCCEED or FAIL): the content goes back to its place. */
    public void refreshFinish(int result) {
        reset();
    }

    /** Ends a load-more (SUCCEED or FAIL): the content goes back to its place. */
    public void loadmoreFinish(int result) {
        reset();
    }

    private void reset() {
        mState = INIT;
        setOffset(0);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof Pullable) {
                return getChildAt(i);
            }
        }
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private void setOffset(float offset) {
        mOffset = offset;
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
        }
    }

    private boolean atTop() {
        View c = content();
        return c instanceof Pullable ? ((Pullable) c).canPullDown() : c == null || !c.canScrollVertically(-1);
    }

    private boolean atEnd() {
        View c = content();
        return c instanceof Pullable ? ((Pullable) c).canPullUp() : c == null || !c.canScrollVertically(1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mLastY;
                mLastY = ev.getY();
                if (mDownListener != null) {
                    mDownListener.onDowm((int) dy);
                }
                if (mState != INIT) {
                    break;
                }
                boolean down = mCanPullDown && (mOffset > 0 || (dy > 0 && atTop()));
                boolean up = mCanPullUp && (mOffset < 0 || (dy < 0 && atEnd()));
                if (down || up) {
                    float next = mOffset + dy / 2;
                    setOffset(down ? Math.max(0, next) : Math.min(0, next));
                    if (!mPulling) {
                        mPulling = true;
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    mPulling = false;
                    release();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void release() {
        if (mOffset >= mThreshold && mListener != null) {
            mState = REFRESHING;
            setOffset(mThreshold);
            mListener.onRefresh(this);
        } else if (-mOffset >= mThreshold && mListener != null) {
            mState = LOADING;
            setOffset(-mThreshold);
            mListener.onLoadMore(this);
        } else {
            setOffset(0);
        }
    }
}
