/*
 * Robolectric tests of NewMeFragment hosted in ContainerActivity, logged in as "test" against the
 * test backend. The setup step logs in, builds the container for the fragment by class name, and
 * waits until the header and wallet strip are filled from the server, so every test starts from
 * loaded data. Helpers read a TextView's text, lay out a RecyclerView so its rows exist, and tap a
 * row and return the screen it started. The tests cover the header, the favourites count, the
 * order badges, a bus notice that reloads the badges, menu routes, the merchant entry and log out.
 */
package com.app.base.fragment.me;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.R;
import com.app.TestBackend;
import com.app.model.DataRepository;
import com.app.my.changeuser.XiaohaoListActivity;
import com.app.my.personal_info.PersonalSettingActivity;
import com.shop.app.base.fragment.mall.api.MallApi;

import backend.MeModule;

import common.app.ActivityRouter;
import common.app.AppApplication;
import common.app.RxBus;
import common.app.base.base.ContainerActivity;
import common.app.base.model.EventData;
import common.app.base.model.http.config.HttpMethods;
import common.app.my.RxNotice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewMeFragmentTest {
    static {
        TestBackend.start();
    }

    /**
     * Set by open. The favourites test calls open a second time, which replaces both fields with a
     * new activity and fragment.
     */
    private FragmentActivity activity;
    private NewMeFragment fragment;

    @Before
    public void open() {
        DataRepository.getInstance().login("test", "123456", r -> {
        });
        TestBackend.waitFor(() -> AppApplication.getInstance().getAccount() != null);
        Intent intent = ActivityRouter.getIntent(RuntimeEnvironment.getApplication(), NewMeFragment.class.getName());
        activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        // The container is expected to add the fragment under a tag equal to its class name.
        fragment = (NewMeFragment) activity.getSupportFragmentManager().findFragmentByTag(NewMeFragment.class.getName());
        // Both the "ID:test" header and a three-item wallet strip must be shown before any test
        // asserts.
        TestBackend.waitFor(() -> "ID:test".equals(text(R.id.bianhao)) && list(R.id.wallet_list).getAdapter().getItemCount() == 3);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private RecyclerView list(int id) {
        RecyclerView rv = activity.findViewById(id);
        // Under Robolectric a RecyclerView has no view holders until it is measured and laid out.
        // Without this, findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private Intent tap(int gridId, int position) {
        list(gridId).findViewHolderForAdapterPosition(position).itemView.performClick();
        TestBackend.waitFor(() -> true);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void headerAndWalletStripComeFromTheServer() {
        assertEquals("test", text(R.id.name));
        assertEquals("0", text(R.id.soucangnumTextView));
        assertEquals("普通会员", text(R.id.rankTextView));
        // The partner badge stays hidden for an ordinary member.
        assertEquals(View.GONE, activity.findViewById(R.id.hehuoren).getVisibility());
        RecyclerView strip = list(R.id.wallet_list);
        // The balance wallet sits second in the strip.
        assertEquals("余额", ((TextView) strip.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.wallet_name)).getText().toString());
    }

    @Test
    public void favouredProductsAreCounted() {
        Map<String, Object> product = new TreeMap<>();
        product.put("fav_type", "1");
        product.put("fav_id", "2");
        MallApi api = new MallApi();
        // Status 1 is the success answer. blockingFirst holds the test until the server replies.
        assertEquals(1, api.setFavorite(product).blockingFirst().getStatus());
        // The count is loaded when the screen opens, so a fresh activity is built to pick up the
        // new favourite.
        open();
        TestBackend.waitFor(() -> "1".equals(text(R.id.soucangnumTextView)));
        // Removing the favourite again keeps the header test's "0" count true.
        api.delFavorite(product).blockingFirst();
    }

    @Test
    public void orderBadgesShowCountsAndHideZeros() {
        // Posts order counts straight into the view model, with no server call. The values 2, 0, 1
        // map to the pay, send and get badges. The zero hides its badge, and the rate badge, which
        // gets no value, stays hidden.
        fragment.getViewModel().getData().setValue(new EventData("orderinfo", 1, new ArrayList<Number>(Arrays.asList(2, 0, 1))));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.wait_pay_count).getVisibility());
        assertEquals("2", text(R.id.wait_pay_count));
        assertEquals(View.GONE, activity.findViewById(R.id.wait_send_count).getVisibility());
        assertEquals("1", text(R.id.wait_get_count));
        assertEquals(View.GONE, activity.findViewById(R.id.wait_rate_count).getVisibility());
    }

    @Test
    public void noticeNineReloadsTheCountsFromTheServer() {
        // Seeds the backend's order states for "test". With 0, 0, 2 the two zeros give a pay badge
        // of 2 and the one 2 gives a get badge of 1, as the assertions expect.
        MeModule.orderStates.put("test", Arrays.asList(0, 0, 2));
        // Notice code 9 on the bus makes the fragment fetch its counts again.
        RxBus.getInstance().post(new RxNotice(9));
        TestBackend.waitFor(() -> "2".equals(text(R.id.wait_pay_count)));
        assertEquals("1", text(R.id.wait_get_count));
        assertEquals(View.GONE, activity.findViewById(R.id.wait_send_count).getVisibility());
        // Cleared so later tests see no seeded orders.
        MeModule.orderStates.clear();
    }

    @Test
    public void menuCodesOpenTheirScreens() {
        // Menu position 3 opens the help page in a web screen, position 1 opens collections, and
        // tool position 7 opens personal settings.
        Intent help = tap(R.id.me_menu, 3);
        assertEquals(HttpMethods.BASE_SITE + "/wap/#/help", help.getStringExtra("url"));
        Intent collection = tap(R.id.me_menu, 1);
        assertEquals("com.shop.app.my.Collection", collection.getComponent().getClassName());
        Intent setting = tap(R.id.me_tool, 7);
        assertEquals(PersonalSettingActivity.class.getName(), setting.getComponent().getClassName());
        activity.findViewById(R.id.daifahuo).performClick();
        Intent orders = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.shop.app.my.Orders", orders.getComponent().getClassName());
        // The to-be-shipped shortcut opens Orders on the tab given by pd.
        assertEquals(2, orders.getIntExtra("pd", -1));
        TestBackend.waitFor(() -> true);
        activity.findViewById(R.id.xiaohao).performClick();
        Intent xiaohao = shadowOf(activity).getNextStartedActivity();
        assertEquals(XiaohaoListActivity.class.getName(), xiaohao.getComponent().getClassName());
        assertEquals(0, xiaohao.getIntExtra("is_can_add", -1));
    }

    @Test
    public void merchantEntryWithoutAShopTypeOpensTheApplication() {
        // With no shop type on the cached account, the first merchant entry leads to the offline
        // merchant application.
        AppApplication.getInstance().getAccount().setIs_shop(null);
        Intent apply = tap(R.id.me_buiness, 0);
        assertEquals("com.shop.app.merchants.merchants.ui.home.BusinessActivity", apply.getComponent().getClassName());
        assertEquals("merchants_offline", apply.getStringExtra("type"));
    }

    @Test
    public void logOutClearsTheAccountAndOpensLogin() {
        activity.findViewById(R.id.btnOut).performClick();
        // Log out clears the account asynchronously, so the test waits for null before reading the
        // started screen.
        TestBackend.waitFor(() -> AppApplication.getInstance().getAccount() == null);
        TestBackend.waitFor(() -> true);
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.app.lg4e.ui.fragment.login.LoginFragment", login.getStringExtra(ContainerActivity.KEY_FRAGMENT));
        assertNull(AppApplication.getInstance().getAccount());
    }
}
