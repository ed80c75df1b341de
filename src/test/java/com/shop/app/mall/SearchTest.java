/*
 * Drives the Search screen under Robolectric by typing a word and tapping search, then checks
 * which screen starts or which result goes back, and what the history list holds. The history is
 * kept in default shared preferences under "seachHistory". Each freshly opened Search in a test
 * therefore lists the words that earlier searches in the same test stored. The type pop-up is
 * reached through the activity's private mPop field, so a test can pick the shop list or the third
 * list.
 */
package com.shop.app.mall;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import com.shop.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * setup() runs create, start and resume, so the views and the stored history are in place
     * before the caller touches them.
     */
    private static Search open(Intent intent) {
        return Robolectric.buildActivity(Search.class, intent).setup().get();
    }

    private static Intent search(Search activity, String key) {
        ((EditText) activity.findViewById(R.id.seach_edit)).setText(key);
        activity.findViewById(R.id.search).performClick();
        // Returns null when the tap started nothing, as when the screen hands its word back to the
        // caller instead.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String history() {
        // The empty-string default covers a history that was never written; after clearing, the
        // stored value is the text "[]", not a missing key.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("seachHistory", "");
    }

    @Test
    public void productSearchOpensTheListAndKeepsTheWordInHistory() {
        Intent next = search(open(new Intent()), "手机");
        assertEquals(CommodityList.class.getName(), next.getComponent().getClassName());
        assertEquals("keyword", next.getStringExtra("fromActivity"));
        assertEquals("手机", next.getStringExtra("keyword"));

        // A new instance reads the history back from preferences, which shows the word outlived
        // the first screen.
        Search again = open(new Intent());
        ListView list = again.findViewById(R.id.seach_history_list);
        assertEquals("手机", list.getAdapter().getItem(0));
        // Tapping history row 0 runs the same search as typing the word again.
        list.performItemClick(null, 0, 0);
        assertEquals("手机", shadowOf(again).getNextStartedActivity().getStringExtra("keyword"));
    }

    @Test
    public void historyHoldsTwentyWordsNewestFirstWithoutRepeats() {
        // The 22 words w0 to w21 overflow the 20-entry limit, so w0 and w1 are dropped and w21
        // leads.
        for (int i = 0; i < 22; i++) {
            search(open(new Intent()), "w" + i);
        }
        // Searching w5 again moves it to the front instead of adding a copy: w5, w21 … w6, w4, w3,
        // w2 is still 20 entries, with w2 last.
        search(open(new Intent()), "w5");
        ListView list = open(new Intent()).findViewById(R.id.seach_history_list);
        assertEquals(20, list.getAdapter().getCount());
        assertEquals("w5", list.getAdapter().getItem(0));
        assertEquals("w21", list.getAdapter().getItem(1));
        assertEquals("w2", list.getAdapter().getItem(19));

        Search activity = open(new Intent());
        activity.findViewById(R.id.clean_history).performClick();
        assertEquals("[]", history());
    }

    @Test
    public void fromTheProductListTheWordGoesBack() {
        // Type "product" marks a caller waiting for a result, and key prefills the edit field.
        Search activity = open(new Intent().putExtra("type", "product").putExtra("key", "茶"));
        assertEquals("茶", ((EditText) activity.findViewById(R.id.seach_edit)).getText().toString());
        // No screen is started; the word goes back as RESULT_OK with a keyword extra.
        assertNull(search(activity, "绿茶"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("绿茶", shadowOf(activity).getResultIntent().getStringExtra("keyword"));
    }

    @Test
    public void typeSwitchPicksShopOrJdList() {
        Search activity = open(new Intent());
        // The type label opens the pop-up; after entry 1 the label shows the mall_191 string and
        // searches start ShopList.
        activity.findViewById(R.id.seact_type).performClick();
        choose(activity, 1);
        assertEquals(activity.getString(R.string.mall_191), ((android.widget.TextView) activity.findViewById(R.id.seact_type)).getText().toString());
        Intent next = search(activity, "茶");
        assertEquals(ShopList.class.getName(), next.getComponent().getClassName());
        assertEquals("茶", next.getStringExtra("keyword"));

        Search jd = open(new Intent().putExtra("type", "product"));
        // The pop-up held in mPop is tapped directly here, without the label being clicked first.
        choose(jd, 2);
        next = search(jd, "杯");
        assertEquals("com.mibetec.app.activity.JdProductListActivity", next.getComponent().getClassName());
        assertEquals("杯", next.getStringExtra("keyword"));
        // Although this screen was opened with type "product", this entry starts the other list
        // and finishes with RESULT_CANCELED instead of returning a keyword.
        assertTrue(jd.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(jd).getResultCode());
    }

    /** Taps entry 0 (product), 1 (shop) or 2 (JD) of the type pop-up. */
    private static void choose(Search activity, int which) {
        try {
            // mPop is private, so reflection reaches the pop-up window; which must be 0 to 2, or
            // the ids lookup throws.
            java.lang.reflect.Field f = Search.class.getDeclaredField("mPop");
            f.setAccessible(true);
            SeachTypePopWindow pop = (SeachTypePopWindow) f.get(activity);
            int[] ids = {R.id.product_gohome, R.id.gouwuche, R.id.jingdong};
            pop.getContentView().findViewById(ids[which]).performClick();
        } catch (ReflectiveOperationException e) {
            // Reflection failures become an unchecked exception, so the test fails at once.
            throw new IllegalStateException(e);
        }
    }
}
