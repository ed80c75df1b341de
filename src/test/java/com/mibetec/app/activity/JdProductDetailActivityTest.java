/*
 * Opens the JD product detail screen by sku id, against the shared test backend. It checks the
 * names, prices and labels shown, the detail images, the related products and the image pager.
 * Buying, after the SDK is started, views a coupon link for the sku. Sharing, with storage
 * permission granted, sends the product's share link. An unknown id toasts the server's reason.
 */
package com.mibetec.app.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.App;
import com.app.TestBackend;
import com.mibetec.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JdProductDetailActivityTest {
    static {
        TestBackend.start();
    }

    /** Opened as a product row opens it. */
    private static JdProductDetailActivity open(long skuId) {
        // Built with an explicit component and a long "productId" extra, the same shape a product
        // row's click produces.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JdProductDetailActivity.class);
        intent.putExtra("productId", skuId);
        return Robolectric.buildActivity(JdProductDetailActivity.class, intent).setup().get();
    }

    private static String text(JdProductDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int count(JdProductDetailActivity a, int id) {
        return ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount();
    }

    @Test
    public void showsDetailImagesAndProductsOfTheSameKind() {
        JdProductDetailActivity a = open(100001);
        TestBackend.waitFor(() -> count(a, R.id.product_list) > 0 && count(a, R.id.product_detail_img) > 0);
        assertEquals("京选保温杯", text(a, R.id.product_name));
        assertEquals("59.00", text(a, R.id.product_price));
        assertEquals("¥79.00", text(a, R.id.huaxian));
        assertEquals("补贴2.00", text(a, R.id.bili_txt));
        assertEquals(View.GONE, a.findViewById(R.id.xiaofei_txt).getVisibility());
        // Saving = list price − price: 79.00 − 59.00 = 20.00.
        assertEquals("省20.00", text(a, R.id.youhui_txt));
        assertEquals(2, count(a, R.id.product_detail_img));
        assertEquals(6, count(a, R.id.product_list));
        // The view_pager container's first child is the image ViewPager; this product has 2
        // images.
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) ((ViewGroup) a.findViewById(R.id.view_pager)).getChildAt(0)).getAdapter().getCount());
    }

    @Test
    public void buyOpensTheCouponLinkThroughTheSdk() {
        // The SDK must be started first, since buying goes through it to open the coupon link.
        App.getInstance().sdkinit();
        JdProductDetailActivity a = open(100002);
        TestBackend.waitFor(() -> "京选蓝牙耳机".equals(text(a, R.id.product_name)));
        // For this product the subsidy label is hidden and the consumption label is shown instead,
        // the reverse of product 100001.
        assertEquals(View.GONE, a.findViewById(R.id.bili_txt).getVisibility());
        assertEquals("dra:1", text(a, R.id.xiaofei_txt));
        a.findViewById(R.id.buy_now).performClick();
        TestBackend.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString(), view.getDataString().endsWith("/jd/coupon?skuId=100002"));
    }

    @Test
    public void shareSendsTheProductLinkOnceStorageIsAllowed() {
        // Granted before opening, so the share button goes straight to the chooser without asking
        // for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        JdProductDetailActivity a = open(100003);
        ViewGroup titleBar = a.findViewById(R.id.title_bar);
        titleBar.getChildAt(2).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        // The chooser wraps the actual send intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("share/jd_product/100003"));
    }

    @Test
    public void unknownProductToastsTheServersReason() {
        // Id 1 does not exist on the backend, so only the failure toast is checked.
        open(1);
        TestBackend.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("商品不存在", ShadowToast.getTextOfLatestToast());
    }
}
