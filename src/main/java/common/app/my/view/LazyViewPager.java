/*
 * Adds nothing to ViewPager beyond its two constructors, so swiping and paging behave exactly as
 * in the base class.
 */
package common.app.my.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of a LazyFragmentPagerAdapter.
 */
public class LazyViewPager extends ViewPager {

    public LazyViewPager(Context context) {
        super(context);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
