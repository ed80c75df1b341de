/*
 * Robolectric tests that drive the JD product list screen against the in-process TestBackend. Each
 * test opens the activity as a keyword search, waits until the grid or list holds the expected
 * rows, then taps, drags or types and waits again. TestBackend.start() runs in the static block,
 * before any test builds an activity, so requests sent during setup() have a server to answer
 * them. The counts of 10 and 12 and the prices 359 and 19 are what the backend returns for the
 * keyword used here.
 */
package com.mibetec.app.activity;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.TestBackend;
import com.mibetec.app.JdTests;
import com.mibetec.app.R;
import com.mibetec.app.bean.JdProductListBean;

import common.app.ActivityRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JdProductListActivityTest {
    static {
        TestBackend.start();
    }

    /** Opened as the mall's Search opens it for a JD keyword. */
    private static JdProductListActivity search(String keyword) {
        // The intent is built by ActivityRouter from the class name, and the extras mark it as a
        // keyword search; the first test asserts the title given here.
        Intent intent = ActivityRouter.getIntent(RuntimeEnvironment.getApplication(), "com.mibetec.app.activity.JdProductListActivity");
        intent.putExtra("fromActivity", "keyword");
        intent.putExtra("keyword", keyword);
        intent.putExtra("title", "搜索");
        intent.putExtra("owner", "p");
        // setup() runs create, start and resume, so the first page request is already sent when
        // this returns, but its answer may not have arrived yet.
        return Robolectric.buildActivity(JdProductListActivity.class, intent).setup().get();
    }

    private static GridView grid(JdProductListActivity a) {
        return a.findViewById(R.id.grid_view);
    }

    /**
     * Parses the price string of the bean at that adapter position, so a price that is not a
     * number throws inside the waitFor lambda.
     */
    private static double price(JdProductListActivity a, int position) {
        return Double.parseDouble(((JdProductListBean) grid(a).getAdapter().getItem(position)).getPrice());
    }

    @Test
    public void searchShowsFirstPageThenPullUpLoadsTheNext() {
        JdProductListActivity a = search("京选");
        // The answer arrives asynchronously, so the count is polled rather than read once; the
        // first page holds 10 items.
        TestBackend.waitFor(() -> grid(a).getCount() == 10);
        assertEquals("搜索", ((TextView) a.findViewById(R.id.title_bar)).getText().toString());
        assertEquals("佣金比例", ((TextView) a.findViewById(R.id.top_text2)).getText().toString());
        // Selecting the last of the 10 items and idling the main looper moves the grid to its end
        // before the pull-up below.
        grid(a).setSelection(9);
        shadowOf(a.getMainLooper()).idle();
        // The pull-up on refresh_views asks for the next page, which adds 2 items: the count goes
        // from 10 to 12.
        JdTests.drag(a.findViewById(R.id.refresh_views), 300, 50);
        TestBackend.waitFor(() -> grid(a).getCount() == 12);
    }

    @Test
    public void sortTabsOrderByPriceBothWaysAndRestartAtPageOne() {
        JdProductListActivity a = search("京选");
        TestBackend.waitFor(() -> grid(a).getCount() == 10);
        grid(a).setSelection(9);
        shadowOf(a.getMainLooper()).idle();
        JdTests.drag(a.findViewById(R.id.refresh_views), 300, 50);
        TestBackend.waitFor(() -> grid(a).getCount() == 12);

        // The first tap on the price tab reloads from page one, sorted with the highest price
        // first: the count drops from 12 back to 10 and item 0 costs 359.
        a.findViewById(R.id.top_text3_lin).performClick();
        TestBackend.waitFor(() -> grid(a).getCount() == 10);
        assertEquals(359, price(a, 0), 0);
        assertTrue(price(a, 0) >= price(a, 9));
        // A second tap reverses the order. The wait is on the first price becoming 19 rather than
        // on the count, because the count is 10 both before and after.
        a.findViewById(R.id.top_text3_lin).performClick();
        TestBackend.waitFor(() -> price(a, 0) == 19);
        assertEquals(10, grid(a).getCount());
        assertTrue(price(a, 0) <= price(a, 9));
    }

    @Test
    public void listGridSwitchAndNewSearchAndTapOpensDetail() {
        JdProductListActivity a = search("京选");
        TestBackend.waitFor(() -> grid(a).getCount() == 10);
        // qiehuan swaps the grid layout for the list layout: refresh_view, which holds the list,
        // becomes visible and refresh_views, which holds the grid, becomes gone.
        a.findViewById(R.id.qiehuan).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.refresh_view).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.refresh_views).getVisibility());

        EditText box = a.findViewById(R.id.seach_text);
        box.setText("键盘");
        // IME_ACTION_SEARCH on the box starts a new search. Its single result is read from
        // list_view because the list layout is now the one shown.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView list = a.findViewById(R.id.list_view);
        TestBackend.waitFor(() -> list.getCount() == 1);
        // Idling lays out the list so that getChildAt(0) returns a row and not null.
        shadowOf(a.getMainLooper()).idle();
        list.getChildAt(0).findViewById(R.id.chanpin).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(JdProductDetailActivity.class.getName(), next.getComponent().getClassName());
        // productId is a long extra; the default of 0 would show that it was missing.
        assertEquals(100006L, next.getLongExtra("productId", 0));
    }

    @Test
    public void unknownKeywordShowsNoData() {
        JdProductListActivity a = search("没有这种东西");
        // The wait is on nodata becoming visible rather than on the count, because the count is
        // already 0 before any answer arrives.
        TestBackend.waitFor(() -> a.findViewById(R.id.nodata).getVisibility() == View.VISIBLE);
        assertEquals(0, grid(a).getCount());
    }
}
