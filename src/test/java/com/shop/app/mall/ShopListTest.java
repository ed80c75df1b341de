/*
 * Checks the shop list screen against the in-process test backend. The first load fills categories
 * and shops, and a keyword coming back from Search reloads the list. An upward pull loads the next
 * page, and a newer search discards a page still loading for the old keyword.
 * ShoppingModule.perPage is static and shared, so tests that shrink it rely on the teardown to
 * restore 10.
 */
package com.shop.app.mall;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.TestBackend;
import com.shop.app.R;
import com.shop.app.ShopTests;

import backend.ShoppingModule;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopListTest {
    static {
        // The backend starts when the class loads, before any activity sends a request.
        TestBackend.start();
    }

    @After
    public void tearDown() {
        ShoppingModule.perPage = 10;
    }

    private static int shops(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.shop_list)).getAdapter().getItemCount();
    }

    @Test
    public void showsCategoriesAndShopsAndSearchesAgain() {
        ShopList activity = Robolectric.buildActivity(ShopList.class, new Intent().putExtra("keyword", "")).setup().get();
        RecyclerView categories = activity.findViewById(R.id.rv_list);
        // Waits for the seeded data that an empty keyword returns: 4 categories and 2 shops.
        TestBackend.waitFor(() -> categories.getAdapter().getItemCount() == 4 && shops(activity) == 2);

        activity.findViewById(R.id.search).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(Search.class.getName(), search.getComponent().getClassName());
        assertEquals("shop", search.getStringExtra("type"));
        // The Search result is fed back by hand; keyword 茶 narrows the list to one shop and shows
        // the word in the search label.
        shadowOf(activity).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("keyword", "茶"));
        TestBackend.waitFor(() -> shops(activity) == 1);
        assertEquals("茶", ((TextView) activity.findViewById(R.id.seach_text)).getText().toString());

        RecyclerView list = activity.findViewById(R.id.shop_list);
        // Without a measure and layout pass the RecyclerView has no child rows to tap.
        ShoppingKit.layout(list);
        list.getChildAt(0).performClick();
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoreDetails.class.getName(), shop.getComponent().getClassName());
        // The single tea shop has id 2, which is passed to StoreDetails as shopId.
        assertEquals("2", shop.getStringExtra("shopId"));
    }

    @Test
    public void pagesOnLoadMore() {
        // With one shop per page, the first load shows 1 and the next page adds the second.
        ShoppingModule.perPage = 1;
        ShopList activity = Robolectric.buildActivity(ShopList.class, new Intent()).setup().get();
        TestBackend.waitFor(() -> shops(activity) == 1);
        // A negative drag pulls upward, which loads more rather than refreshing.
        ShoppingKit.pull(activity.findViewById(R.id.refresh_view), -800);
        TestBackend.waitFor(() -> shops(activity) == 2);
    }

    @Test
    public void aNewSearchDropsThePageLoadingForTheOldOne() {
        ShoppingModule.perPage = 1;
        ShopList activity = Robolectric.buildActivity(ShopList.class, new Intent()).setup().get();
        TestBackend.waitFor(() -> shops(activity) == 1);
        // The old keyword's next page and a new search for 茶 are both issued inside
        // answersOnTheMainLooper; a count of 1 shows the old page was not added to the new list.
        ShopTests.answersOnTheMainLooper(() -> {
            ShoppingKit.pull(activity.findViewById(R.id.refresh_view), -800);
            activity.onActivityResult(1002, Activity.RESULT_OK, new Intent().putExtra("keyword", "茶"));
        });
        assertEquals(1, shops(activity)); // the one tea shop
    }
}
