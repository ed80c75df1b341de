/*
 * Robolectric tests that open the nearby shops fragment and the cart fragment inside
 * ContainerActivity. The nearby list comes from an ActivityRouter intent naming the fragment, the
 * cart from ShoppingCartFragment's own getIntent. Each test waits for the backend's answer before
 * reading the views.
 */
package com.shop.app.base.fragment.mall;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.TestBackend;
import com.shop.app.R;
import com.shop.app.mall.shopdetail.ShopDetailActivity;
import com.shop.app.mall.shoppingcart.ShoppingCartFragment;

import common.app.ActivityRouter;
import common.app.base.base.ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The offline and cart tabs as their own screens. */
@RunWith(RobolectricTestRunner.class)
public class NearbyShopsFragmentTest {
    static {
        TestBackend.start();
    }

    /**
     * Every screen goes through ContainerActivity; the intent decides which fragment it hosts.
     */
    private static Activity open(Intent intent) {
        return Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
    }

    @Test
    public void offlineShopsAreListedAndOpen() {
        Activity a = open(ActivityRouter.getIntent(RuntimeEnvironment.getApplication(), NearbyShopsFragment.class.getName()));
        RecyclerView list = a.findViewById(R.id.nearby_list);
        // Waiting on the child count rather than the adapter count also ensures the row is laid
        // out, so getChildAt(0) is not null.
        TestBackend.waitFor(() -> list.getChildCount() == 1);
        assertEquals("青山茶庄", ((TextView) list.getChildAt(0).findViewById(R.id.shop_name)).getText().toString());
        // shop_bili shows the shop's share as a percentage, here 10%.
        assertEquals("让利比例10%", ((TextView) list.getChildAt(0).findViewById(R.id.shop_bili)).getText().toString());
        // Tapping the row starts ShopDetailActivity with the shop's id and username as string
        // extras.
        list.getChildAt(0).performClick();
        Intent shop = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("2", shop.getStringExtra("shopId"));
        assertEquals("shop2", shop.getStringExtra("username"));
    }

    @Test
    public void cartOpensFromItsIntent() {
        Activity a = open(ShoppingCartFragment.getIntent(RuntimeEnvironment.getApplication()));
        // The title view can be null until the fragment has built its view, so the test waits for
        // it first.
        TestBackend.waitFor(() -> a.findViewById(R.id.cart_title) != null);
        assertEquals("购物车", ((TextView) a.findViewById(R.id.cart_title)).getText().toString());
    }
}
