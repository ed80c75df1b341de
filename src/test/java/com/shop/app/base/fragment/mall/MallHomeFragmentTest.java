/*
 * Robolectric tests of the mall home fragment hosted in ContainerActivity, opened by an
 * ActivityRouter intent that names the fragment class. MallHomeModule on the test backend supplies
 * notices, menu, categories and user data. Tests change its static state and read the results from
 * views, from the Acache disk cache and from started intents. Holding the object returned by
 * TestBackend.start() keeps the server's answers back, so a test can lay out the screen or attach
 * an observer before any reply arrives.
 */
package com.shop.app.base.fragment.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.TestBackend;
import com.app.model.DataRepository;
import com.google.android.material.tabs.TabLayout;
import com.shop.app.R;
import com.shop.app.mall.CommodityDetails;
import com.shop.app.mall.Search;

import backend.MallHomeModule;
import common.app.ActivityRouter;
import common.app.AppApplication;
import common.app.base.base.ContainerActivity;
import common.app.utils.Acache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MallHomeFragmentTest {
    static {
        TestBackend.start();
    }

    /**
     * Builds and sets up a fresh ContainerActivity on each call, so every call sends a new round
     * of home requests.
     */
    private static Activity open() {
        Intent intent = ActivityRouter.getIntent(RuntimeEnvironment.getApplication(), MallHomeFragment.class.getName());
        return Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
    }

    /**
     * Yields null while the flipper is absent or still empty, so waitFor can compare the text
     * without a null check.
     */
    private static String notice(Activity a) {
        ViewFlipper flipper = a.findViewById(R.id.notice_flipper);
        return flipper == null || flipper.getChildCount() == 0 ? null : ((TextView) flipper.getChildAt(0)).getText().toString();
    }

    /**
     * Sends down, move and up events at x 10, all with the same down time, ending dy pixels lower;
     * a positive dy is a pull down, which the first test uses to reload.
     */
    private static void drag(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 10 + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 10 + dy, 0));
    }

    @Test
    public void homeRowsComeFromTheServerAndPullReloads() {
        Activity a;
        // Opening inside the lock keeps every answer queued until the activity has been laid out.
        synchronized (TestBackend.start()) { // laid out before the first answer, as on a device
            a = open();
        }
        TestBackend.waitFor(() -> "新茶上市".equals(notice(a)));
        RecyclerView body = a.findViewById(R.id.body);
        // The body list holds five rows once the notice has arrived.
        assertEquals(5, body.getAdapter().getItemCount());
        // The masked mobile number and the category tabs show only after their answers, and the
        // views may not exist yet, hence the null checks.
        TestBackend.waitFor(() -> a.findViewById(R.id.mobile) != null
                && "138****0003".equals(((TextView) a.findViewById(R.id.mobile)).getText().toString()));
        TestBackend.waitFor(() -> a.findViewById(R.id.category_tab) != null
                && ((TabLayout) a.findViewById(R.id.category_tab)).getTabCount() == 5);
        // the first category page lists the products; a tap follows the product rule
        TestBackend.waitFor(() -> a.findViewById(R.id.class_list) != null
                && ((RecyclerView) a.findViewById(R.id.class_list)).getChildCount() > 0);
        ((RecyclerView) a.findViewById(R.id.class_list)).getChildAt(0).findViewById(R.id.item_body).performClick();
        // The category item tap starts CommodityDetails with a productId string extra.
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(CommodityDetails.class.getName(), detail.getComponent().getClassName());
        assertNotNull(detail.getStringExtra("productId"));
        // The home answers are also written to Acache under mallnotice and mallmenu; the second
        // test replays such entries.
        assertTrue(Acache.get(a).getAsString("mallnotice").contains("新茶上市"));
        assertTrue(Acache.get(a).getAsString("mallmenu").contains("京东好货"));

        // Editing the backend's notice at index 1 and then pulling down by 600 px changes the
        // flipper's first text, which shows the pull fetched again from the server.
        MallHomeModule.notices.get(1).put("title", "冬茶上市");
        drag(a.findViewById(R.id.refresh_view), 600);
        TestBackend.waitFor(() -> "冬茶上市".equals(notice(a)));
    }

    @Test
    public void cacheIsReplayedOnlyWhenAllSixKeysAreThere() {
        Acache cache = Acache.get(RuntimeEnvironment.getApplication());
        // Five of the six cache keys; malloneclass is added later, inside the lock.
        String[][] keys = {{"banner", "{}"}, {"mallmenu", "[]"}, {"mallnotice", "[{\"title\":\"缓存公告\"}]"},
                {"mallnum", "{\"product_count\":{\"product_new_total\":\"1\"}}"}, {"mallnew", "[]"}};
        for (String[] kv : keys) {
            cache.put(kv[0], kv[1]);
        }
        // With answers held back, any notice shown must come from the cache: none with five keys,
        // the cached one once the sixth is added.
        synchronized (TestBackend.start()) { // the server answers nothing meanwhile
            assertEquals(null, notice(open()));
            cache.put("malloneclass", "[]");
            assertEquals("缓存公告", notice(open()));
        }
    }

    @Test
    public void vipSearchAndCart() {
        // The account is not a VIP yet, so the VIP button only shows a toast.
        DataRepository.getInstance().login("test", "123456", r -> {
        });
        TestBackend.waitFor(() -> AppApplication.getInstance().getAccount() != null);
        Activity a = open();
        a.findViewById(R.id.look_vip).performClick();
        assertEquals("你还不是vip", ShadowToast.getTextOfLatestToast());

        // makeVip gives the account a VIP rank of 5, which later appears in the dialog's vip_time
        // text.
        MallHomeModule.makeVip("test", 5);
        boolean[] userInfo = {false};
        AppCompatActivity vip;
        // The observer is attached while answers are held, so the userinfo event cannot arrive
        // before it; the array lets the lambda set the flag.
        synchronized (TestBackend.start()) { // the VIP tap checks the rank that the "userinfo" answer brings
            vip = (AppCompatActivity) open();
            for (Fragment f : vip.getSupportFragmentManager().getFragments()) {
                if (f instanceof MallHomeFragment) {
                    ((MallHomeFragment) f).getViewModel().getData().observeForever(e -> userInfo[0] |= "userinfo".equals(e.tag));
                }
            }
        }
        // Tapping before the userinfo event would check the old rank.
        TestBackend.waitFor(() -> userInfo[0]);
        vip.findViewById(R.id.look_vip).performClick();
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.vip_time)).getText().toString().contains("5"));

        vip.findViewById(R.id.search).performClick();
        assertEquals(Search.class.getName(), shadowOf(vip).getNextStartedActivity().getComponent().getClassName());
        TestBackend.waitFor(() -> true);
        // The cart button opens ContainerActivity with ShoppingCartFragment named in the
        // KEY_FRAGMENT extra.
        vip.findViewById(R.id.shoping_car).performClick();
        assertEquals("com.shop.app.mall.shoppingcart.ShoppingCartFragment",
                shadowOf(vip).getNextStartedActivity().getStringExtra(ContainerActivity.KEY_FRAGMENT));
    }
}
