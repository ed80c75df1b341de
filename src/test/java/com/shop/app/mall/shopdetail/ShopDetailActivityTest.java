/*
 * Checks the shop detail page against the test backend. It loads shop 1 with two products, and
 * each row's plus and minus buttons set the quantities that drive the total. Submit passes the
 * picked rows to the order confirmation. The tests also cover searching within the shop and the
 * phone, map and banner-image taps. Clicks bound with ButterKnife go through a debouncer, so the
 * click helper rearms it before each tap.
 */
package com.shop.app.mall.shopdetail;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.TestBackend;
import com.shop.app.R;
import com.shop.app.mall.ShoppingKit;
import com.shop.app.mall.confirmorder.ConfirmOrderNewActivity;

import common.app.base.base.ContainerActivity;
import common.app.base.view.bannervew.ImageVideoBannerView;
import common.app.my.Photo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopDetailActivityTest {
    static {
        TestBackend.start();
    }

    @After
    public void tearDown() {
        // Idling the main looper runs work the test's activity still has posted before the next
        // test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ShopDetailActivity open() {
        ShopDetailActivity activity = Robolectric.buildActivity(ShopDetailActivity.class,
                new Intent().putExtra("shopId", "1").putExtra("username", "test")).setup().get();
        TextView name = activity.findViewById(R.id.shop_name);
        RecyclerView products = activity.findViewById(R.id.huanjing);
        // Waits until both the shop name and the two products have loaded.
        TestBackend.waitFor(() -> "星河数码店".equals(name.getText().toString()) && products.getAdapter().getItemCount() == 2);
        // The RecyclerView gets a layout pass so step can reach the views inside its rows.
        ShoppingKit.layout(products);
        return activity;
    }

    /**
     * Clicks the view with the given id inside product row `row`, such as its plus or minus
     * button.
     */
    private static void step(ShopDetailActivity activity, int row, int id) {
        ((RecyclerView) activity.findViewById(R.id.huanjing)).getChildAt(row).findViewById(id).performClick();
    }

    /** ButterKnife's clicks, armed first so the debouncer lets the click through. */
    private static void click(ShopDetailActivity activity, int id) {
        TestBackend.rearmClicks();
        activity.findViewById(id).performClick();
    }

    private static String total(ShopDetailActivity activity) {
        return ((TextView) activity.findViewById(R.id.product_sum_price)).getText().toString();
    }

    @Test
    public void picksQuantitiesAndSubmitsThemToTheOrder() {
        ShopDetailActivity activity = open();
        assertEquals("长沙市岳麓区1号", ((TextView) activity.findViewById(R.id.shop_address)).getText().toString());
        click(activity, R.id.btnSubmit);
        assertEquals("请选择产品", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Row 0 twice and row 1 once give 6997.00, so row 1 costs 6997 - 2 × 1999 = 2999.
        step(activity, 0, R.id.num_plus);
        step(activity, 0, R.id.num_plus);
        step(activity, 1, R.id.num_plus);
        assertEquals("6997.00", total(activity));
        step(activity, 0, R.id.num_minus);
        step(activity, 1, R.id.num_minus);
        // Row 1 goes from 1 to 0 and the second minus keeps it at 0, leaving one of row 0:
        // 1999.00.
        step(activity, 1, R.id.num_minus);
        assertEquals("1999.00", total(activity));
        step(activity, 1, R.id.num_plus);

        click(activity, R.id.btnSubmit);
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmOrderNewActivity.class.getName(), order.getComponent().getClassName());
        // Counts and product-ext ids go as matching comma-separated lists in row order.
        assertEquals("1,1", order.getStringExtra("nums"));
        assertEquals("1,2", order.getStringExtra("ext_ids"));
    }

    @Test
    public void searchesWithinTheShopAndOpensImagesMapAndDialer() {
        ShopDetailActivity activity = open();
        step(activity, 0, R.id.num_plus);
        ((EditText) activity.findViewById(R.id.edit_query)).setText("Pro");
        activity.findViewById(R.id.seach_img).performClick();
        RecyclerView products = activity.findViewById(R.id.huanjing);
        TestBackend.waitFor(() -> products.getAdapter().getItemCount() == 1);
        // The search rebuilds the list, and the pick made before it no longer counts toward the
        // total.
        assertEquals("0.00", total(activity));

        click(activity, R.id.shop_tel);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The phone button opens the dialer with the shop's seeded number rather than calling.
        assertEquals("tel:13800000000", dial.getDataString());

        click(activity, R.id.address_lin);
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContainerActivity.class.getName(), map.getComponent().getClassName());
        // The address opens MapFragment hosted in ContainerActivity, named by its class in the
        // KEY_FRAGMENT extra.
        assertEquals("messager.app.im.ui.fragment.map.MapFragment", map.getStringExtra(ContainerActivity.KEY_FRAGMENT));

        RecyclerView images = activity.findViewById(R.id.shop_img);
        assertEquals(2, images.getAdapter().getItemCount());
        ImageVideoBannerView banner = activity.findViewById(R.id.view_pager);
        // Clicking banner page 1 opens Photo with all the shop images and that position.
        banner.onPageClick(1, banner);
        Intent photo = shadowOf(activity).getNextStartedActivity();
        assertEquals(Photo.class.getName(), photo.getComponent().getClassName());
        assertEquals("[shop1/a.png, shop1/b.png]", photo.getStringArrayListExtra("images").toString());
        assertEquals(1, photo.getIntExtra("position", 0));
    }
}
