/*
 * Disables swiping by gating ViewPager's touch handling on mScroll, which starts false.
 */
package common.app.my.abstracts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager that does not follow swipes unless setScroll(true); pages change through setCurrentItem.
 */
public class NoScrollLazyViewPager extends ViewPager {
    private boolean mScroll = false;

    public NoScrollLazyViewPager(Context context) {
        super(context);
    }

    public NoScrollLazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scroll) {
        mScroll = scroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With mScroll false both methods return false, so the pager neither takes touches from
        // its pages nor drags; with true, ViewPager decides as usual.
        return mScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mScroll && super.onTouchEvent(ev);
    }
}
