/*
 * Exercises the JD home screen against the shared test backend. Opening it waits for three
 * category tabs. The nav menu's first cell shows its label centred under its icon. Each tab's
 * product grid loads its own page of products. Scrolling the outer list to its end pins the
 * category row at the top, and an RxBus notice with type 151 releases it. Scrolling a grid posts
 * notices with types 161 and 601. Pulling up at a grid's end loads the next page.
 */
package com.mibetec.app.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.TestBackend;
import com.google.android.material.tabs.TabLayout;
import com.mibetec.app.JdTests;
import com.mibetec.app.R;

import common.app.RxBus;
import common.app.my.RxNotice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JdHomeActivityTest {
    static {
        TestBackend.start();
    }

    private static TabLayout tabs(JdHomeActivity a) {
        return a.findViewById(R.id.category_tab);
    }

    /** The product grid of the tab on screen. */
    private static RecyclerView grid(JdHomeActivity a) {
        ViewPager pager = a.findViewById(R.id.viewpage_product_list);
        // The pager can hold views for several product pages at once; only the one on screen is
        // both attached to this pager and resumed.
        Fragment page = a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof JdProductFragment && f.getView() != null && f.getView().getParent() == pager
                        && f.isResumed()).findFirst().get();
        return page.getView().findViewById(R.id.youlike_product_list);
    }

    private static JdHomeActivity open() {
        JdHomeActivity a;
        // The answers wait until the screen has been laid out once, as they do on a phone.
        synchronized (TestBackend.start()) {
            a = Robolectric.buildActivity(JdHomeActivity.class).setup().get();
            shadowOf(a.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Three tabs mark a loaded category list; the first is added with the other two.
        JdTests.waitFor(() -> tabs(a) != null && tabs(a).getTabCount() == 3);
        return a;
    }

    @Test
    public void showsTheNavGridAndOneProductTabPerCategory() {
        JdHomeActivity a = open();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs(a).getTabCount(); i++) {
            names.add(((TextView) tabs(a).getTabAt(i).getCustomView().findViewById(R.id.category_name)).getText().toString());
        }
        assertEquals("[猜你喜欢, 家居, 数码]", names.toString());
        ViewGroup menu = a.findViewById(R.id.mall_menu_viewpage);
        JdTests.waitFor(() -> menu.getChildCount() > 0);
        // Menu page → first row → first cell; within a cell, child 0 is the icon and child 1 the
        // label.
        ViewGroup firstCell = (ViewGroup) ((ViewGroup) ((ViewGroup) menu.getChildAt(0)).getChildAt(0)).getChildAt(0);
        TextView label = (TextView) firstCell.getChildAt(1);
        assertEquals("京东秒杀", label.getText().toString());
        View icon = firstCell.getChildAt(0);
        // The text centre is the label's left edge plus the line's left offset plus half the
        // line's width; it must equal the icon's centre within 1 px.
        float textLeft = label.getLeft() + label.getLayout().getLineLeft(0);
        assertEquals(icon.getLeft() + icon.getWidth() / 2f, textLeft + label.getLayout().getLineWidth(0) / 2, 1); // under its icon, inside the cell

        JdTests.waitFor(() -> grid(a).getAdapter().getItemCount() == 10);
        tabs(a).getTabAt(2).select();
        // The first tab's grid holds 10 products and the third tab's holds 6, so the grid found
        // after selecting is the new tab's.
        JdTests.waitFor(() -> grid(a).getAdapter().getItemCount() == 6);
    }

    @Test
    public void categoryRowSticksAtTheTopUntilTheTabScrollsBackUp() {
        JdHomeActivity a = open();
        RecyclerView body = a.findViewById(R.id.body);
        JdTests.waitFor(() -> grid(a).getAdapter().getItemCount() == 10);
        assertTrue(body.getLayoutManager().canScrollVertically());
        body.scrollBy(0, 5000);
        JdTests.waitFor(() -> !body.getLayoutManager().canScrollVertically());
        // Position 1 is the category row; a top of 0 at the end of the scroll shows it is pinned
        // at the top.
        assertEquals(0, body.getLayoutManager().findViewByPosition(1).getTop());

        RxBus.getInstance().post(new RxNotice(151));
        // Notice type 151 lets the outer list scroll again.
        JdTests.waitFor(() -> body.getLayoutManager().canScrollVertically());
    }

    @Test
    public void tabGridPostsItsScrollNoticesAndPagesOnPullUp() {
        JdHomeActivity a = open();
        JdTests.waitFor(() -> grid(a).getAdapter().getItemCount() == 10);
        RecyclerView grid = grid(a);
        List<Integer> notices = new ArrayList<>();
        RxBus.getInstance().toObservable(RxNotice.class).subscribe(n -> notices.add(n.mType));
        JdTests.waitFor(() -> grid.getChildCount() > 0);
        grid.scrollBy(0, 5000);
        JdTests.waitFor(() -> !grid.canScrollVertically(1));
        // Reaching the grid's end posts a notice with type 161 among the notices received.
        assertTrue(notices.toString(), notices.contains(161));
        android.view.View gotop = ((android.view.View) grid.getParent().getParent()).findViewById(R.id.gotop);
        assertEquals(android.view.View.VISIBLE, gotop.getVisibility());
        gotop.performClick();
        // The back-to-top button posts a notice with type 601.
        JdTests.waitFor(() -> notices.contains(601));
        grid.scrollBy(0, 5000);
        JdTests.waitFor(() -> !grid.canScrollVertically(1));
        // An upward drag from y 300 to 50 on the grid's parent, at the grid's end, requests the
        // next page: 10 products become 12.
        JdTests.drag((android.view.View) grid.getParent(), 300, 50);
        JdTests.waitFor(() -> grid.getAdapter().getItemCount() == 12);
    }
}
