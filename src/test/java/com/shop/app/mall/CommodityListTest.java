/*
 * Robolectric tests of CommodityList, opened by keyword or by brand. They cover listing, the price
 * sort, the grid/list switch, opening products and search, the filter popup, paging, and the task
 * mode that counts viewed products. ShoppingModule's products and its static perPage decide the
 * counts, and tearDown restores perPage to 10. ShoppingKit supplies the pull, layout and login
 * helpers.
 */
package com.shop.app.mall;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.TestBackend;
import com.shop.app.R;
import com.shop.app.mall.bean.ShaixuanPopBean;
import com.shop.app.mall.shoppingcart.ShoppingCartFragment;
import com.shop.app.ui.view.OpenRenwuDialog;

import backend.ShoppingModule;

import common.app.base.fragment.mall.model.ProductEntity;
import common.app.my.view.MainRenwuDialog;
import common.app.utils.SpUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommodityListTest {
    static {
        TestBackend.start();
    }

    @After
    public void tearDown() {
        ShoppingModule.perPage = 10;
    }

    private static CommodityList open(Intent intent) {
        return Robolectric.buildActivity(CommodityList.class, intent).setup().get();
    }

    /**
     * A bare intent marked as a keyword search; an empty keyword lists every product in the paging
     * and task tests.
     */
    private static Intent byKeyword(String keyword) {
        return new Intent().putExtra("fromActivity", "keyword").putExtra("keyword", keyword);
    }

    private static GridView grid(Activity a) {
        return a.findViewById(R.id.grid_view);
    }

    /**
     * Product ids are strings; this reads the id of item 0 of the grid's adapter.
     */
    private static String first(Activity a) {
        return ((ProductEntity) grid(a).getAdapter().getItem(0)).getProduct_id();
    }

    @Test
    public void listsSortsSwitchesAndOpensProducts() {
        CommodityList activity = open(byKeyword("手机"));
        // Two products match 手机.
        TestBackend.waitFor(() -> grid(activity).getAdapter().getCount() == 2);
        assertEquals("手机", ((TextView) activity.findViewById(R.id.seach_text)).getText().toString());

        // Three taps on the price tab put product 2, then 1, then 2 first again, so each tap flips
        // the price order.
        activity.findViewById(R.id.top_text3_lin).performClick();
        TestBackend.waitFor(() -> "2".equals(first(activity)));
        activity.findViewById(R.id.top_text3_lin).performClick();
        TestBackend.waitFor(() -> "1".equals(first(activity)));
        activity.findViewById(R.id.top_text3_lin).performClick();
        TestBackend.waitFor(() -> "2".equals(first(activity)));

        // The grid shows at first and the list is gone; qiehuan swaps them.
        assertEquals(View.GONE, activity.findViewById(R.id.refresh_view).getVisibility());
        activity.findViewById(R.id.qiehuan).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.refresh_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.refresh_views).getVisibility());

        // Item 0 is product 2 under the current sort.
        grid(activity).performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommodityDetails.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("productId"));

        // The search screen gets type product and the current keyword; a RESULT_OK carrying 绿茶
        // reloads the list to the single product 3.
        activity.findViewById(R.id.search).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals("product", search.getStringExtra("type"));
        assertEquals("手机", search.getStringExtra("key"));
        shadowOf(activity).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("keyword", "绿茶"));
        TestBackend.waitFor(() -> grid(activity).getAdapter().getCount() == 1 && "3".equals(first(activity)));

        // Opening the cart also finishes this screen.
        activity.findViewById(R.id.shoping_car).performClick();
        assertEquals(ShoppingCartFragment.getIntent(activity).getComponent(), shadowOf(activity).getNextStartedActivity().getComponent());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void filterKeepsTheBrandAndResetUnticks() {
        // Brand 1 has two products and two property groups in pop_list_view.
        CommodityList activity = open(new Intent().putExtra("fromActivity", "brand").putExtra("brand_id", "1"));
        TestBackend.waitFor(() -> grid(activity).getAdapter().getCount() == 2);
        RecyclerView props = activity.findViewById(R.id.pop_list_view);
        TestBackend.waitFor(() -> props.getAdapter().getItemCount() == 2);
        // Forcing layout makes the RecyclerView and GridView create children before getChildAt
        // reads them.
        ShoppingKit.layout(props);
        GridView colours = props.getChildAt(0).findViewById(R.id.prop_values);
        ShoppingKit.layout(colours);
        // Ticking the second value of the first property and submitting narrows the list to
        // product 2.
        colours.getChildAt(1).performClick();
        activity.findViewById(R.id.btnSubmit).performClick();
        TestBackend.waitFor(() -> grid(activity).getAdapter().getCount() == 1 && "2".equals(first(activity)));

        // Reset clears the tick; a maximum price of 100 then leaves no product and shows nodata.
        activity.findViewById(R.id.btChongZhi).performClick();
        assertFalse(((ShaixuanPopBean.PropValue) colours.getAdapter().getItem(1)).isChoice);
        ((EditText) activity.findViewById(R.id.end_price)).setText("100");
        activity.findViewById(R.id.btnSubmit).performClick();
        TestBackend.waitFor(() -> grid(activity).getAdapter().getCount() == 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nodata).getVisibility());
    }

    @Test
    public void pagesOnLoadMore() {
        // Two per page: the first page holds 2 products and load-more adds the third.
        ShoppingModule.perPage = 2;
        CommodityList activity = open(byKeyword(""));
        TestBackend.waitFor(() -> grid(activity).getAdapter().getCount() == 2);
        ShoppingKit.pull(activity.findViewById(R.id.refresh_views), -800);
        TestBackend.waitFor(() -> grid(activity).getAdapter().getCount() == 3);
    }

    @Test
    public void taskModeCountsViewedProductsAndGivesTheReward() {
        ShoppingKit.login();
        // The saved task asks for 3 views with none done; the huodong extra makes the screen show
        // MainRenwuDialog on start.
        SpUtil.saveLookInfo("{\"can_tan\":1,\"can_red\":1,\"look_num\":0,\"look_task_num\":3}");
        CommodityList activity = open(byKeyword("").putExtra("huodong", true));
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof MainRenwuDialog));
        TestBackend.waitFor(() -> grid(activity).getAdapter().getCount() == 3);
        TextView progress = activity.findViewById(R.id.renwu_num);
        for (int i = 0; i < 3; i++) {
            // Each tap starts CommodityDetails with huodong true, and building that screen records
            // the view that raises renwu_num.
            grid(activity).performItemClick(null, i, i);
            Intent details = shadowOf(activity).getNextStartedActivity();
            assertTrue(details.getBooleanExtra("huodong", false));
            Robolectric.buildActivity(CommodityDetails.class, details).setup();
            // One product at a time, as a user views them: the answers of views fired together may arrive out of order.
            int seen = i + 1;
            // renwu_num reads viewed/target, so only the part before the slash is compared.
            TestBackend.waitFor(() -> Integer.parseInt(progress.getText().toString().split("/")[0]) >= seen);
        }
        TestBackend.waitFor(() -> "3/3".equals(progress.getText().toString()));

        // With 3/3 reached, tapping huodong_body shows OpenRenwuDialog, and opening its reward
        // hides the task bar.
        activity.findViewById(R.id.huodong_body).performClick();
        Dialog open = ShadowDialog.getLatestDialog();
        assertTrue(open instanceof OpenRenwuDialog);
        open.findViewById(R.id.renwu_open).performClick();
        TestBackend.waitFor(() -> activity.findViewById(R.id.huodong_body).getVisibility() == View.GONE);
    }
}
