/*
 * Robolectric tests of BrandActivity: listing brands, searching by name, opening one brand's
 * products in CommodityList, and paging through ShoppingKit.pull drags. ShoppingModule.perPage is
 * the backend's static page size, so tearDown restores 10 after each test.
 */
package com.shop.app.mall;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.app.TestBackend;
import com.shop.app.R;

import backend.ShoppingModule;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrandActivityTest {
    static {
        TestBackend.start();
    }

    @After
    public void tearDown() {
        ShoppingModule.perPage = 10;
    }

    @Test
    public void searchesBrandsAndOpensTheProductsOfOne() {
        BrandActivity activity = Robolectric.buildActivity(BrandActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list_view);
        // At the default page size the backend returns both brands.
        TestBackend.waitFor(() -> list.getAdapter().getCount() == 2);

        ((EditText) activity.findViewById(R.id.seach_text)).setText("青山");
        // The search icon reads seach_text and reloads the list; one brand matches.
        activity.findViewById(R.id.seach_img).performClick();
        TestBackend.waitFor(() -> list.getAdapter().getCount() == 1);

        // performItemClick with a null view still fires the item listener for position 0.
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommodityList.class.getName(), next.getComponent().getClassName());
        assertEquals("brand", next.getStringExtra("fromActivity"));
        assertEquals("2", next.getStringExtra("brand_id"));
    }

    @Test
    public void pagesOnLoadMoreAndSaysWhenNoneAreLeft() {
        // One brand per page spreads the two brands over two pages.
        ShoppingModule.perPage = 1;
        BrandActivity activity = Robolectric.buildActivity(BrandActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list_view);
        TestBackend.waitFor(() -> list.getAdapter().getCount() == 1);

        // A negative pull loads the next page, adding the second brand.
        ShoppingKit.pull(activity.findViewById(R.id.refresh_view), -800);
        TestBackend.waitFor(() -> list.getAdapter().getCount() == 2);
        // The third page is empty, so the activity toasts mall_135 and the list stays at 2.
        ShoppingKit.pull(activity.findViewById(R.id.refresh_view), -800);
        TestBackend.waitFor(() -> activity.getString(R.string.mall_135).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, list.getAdapter().getCount());

        // A positive pull refreshes from page one, leaving one brand.
        ShoppingKit.pull(activity.findViewById(R.id.refresh_view), 800);
        TestBackend.waitFor(() -> list.getAdapter().getCount() == 1);
    }
}
