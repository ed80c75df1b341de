/*
 * Robolectric tests for the order detail screen, run against the in-process test backend. The
 * static block starts the backend before any test method runs, and each test logs in first. A test
 * then places an order through ShopTests and builds the screen with that order's id in the intent.
 * The screen loads its data asynchronously, so tests wait for views to fill before reading them.
 * The cases cover a loaded order, a screen left while its request is still pending, and the two
 * failure paths.
 */
package com.shop.app.my;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.TestBackend;
import com.shop.app.R;
import com.shop.app.ShopTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {
    static {
        TestBackend.start();
    }

    @Before
    public void login() {
        ShopTests.login();
    }

    /**
     * setup() carries the screen through create, start and resume, but the order request it sends
     * may not have been answered yet when this returns.
     */
    private static Activity open(String orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        intent.putExtra(OrderDetailActivity.KEY_PARAMS_ID, orderId);
        return Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheOrderFromTheServer() {
        String id = ShopTests.order("1,3", "1,2");
        Activity a = open(id);
        // Every field is empty until the server's answer is bound, so reading any of them before
        // this wait would compare against empty text.
        TestBackend.waitFor(() -> !text(a, R.id.order_no).isEmpty());
        assertEquals("张三", text(a, R.id.rec_name));
        assertEquals("星河数码店", text(a, R.id.shopname));
        assertEquals("待付款", text(a, R.id.order_status));
        // Two product rows and a count of 3 items follow from the price comment below: one item at
        // 1999 plus two at 88.
        assertEquals(2, ((LinearLayout) a.findViewById(R.id.ll_product_list)).getChildCount());
        assertEquals("共 3 件商品", text(a, R.id.product_num_info));
        // 1999 + 2 × 88; both shops reach 99, so no freight
        assertEquals("合计：¥ 2175.00", text(a, R.id.product_price_info));
        assertEquals("无留言", text(a, R.id.order_remark));

        a.findViewById(R.id.contact_seller).performClick();
        // Tapping contact does not place a call; Robolectric records the started DIAL intent, and
        // the shop's number is its tel: data.
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000000", dial.getDataString());
    }

    @Test
    public void leftWhileLoadingIgnoresTheAnswer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        intent.putExtra(OrderDetailActivity.KEY_PARAMS_ID, ShopTests.order("1", "1"));
        // The whole lifecycle, through destroy, runs inside this call, so the order's answer can
        // only arrive after the views are gone.
        ShopTests.answersOnTheMainLooper(() ->
                Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().pause().resume().pause().stop().destroy());
        assertEquals(0, org.robolectric.shadows.ShadowToast.shownToastCount()); // the unbound views' failure told none
    }

    @Test
    public void missingIdClosesAndUnknownOrderShowsWhy() {
        // finish() in onCreate: Android then skips onStart and onResume, so only create runs here.
        assertTrue(Robolectric.buildActivity(OrderDetailActivity.class).create().get().isFinishing());
        // No order has this id, so the load fails and the reason appears only as a toast, which
        // the test waits for.
        Activity a = open("999999");
        TestBackend.waitFor(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        assertEquals("订单不存在", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
