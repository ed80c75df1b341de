/*
 * Robolectric tests of MainActivity against the in-process backend from TestBackend: the tab bar
 * and its login gate, loading the area table by config version, RxBus notices and account error
 * dialogs, and launch extras, deep links, the phone-change prompt and crash reports. Helpers start
 * the activity through its full lifecycle, log in and wait for the account, post bus events and
 * read which screen was opened next.
 */
package com.app.base.activity;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.app.R;
import com.app.TestBackend;
import com.app.lg4e.ui.fragment.findPwd.RetrievePwdFragment;
import com.app.lg4e.ui.fragment.login.LoginFragment;
import com.app.model.DataRepository;
import com.app.my.BindMobile;
import com.app.my.CustomerService;
import com.app.my.view.ActiveDialog;
import com.shop.app.mall.CommodityDetails;

import backend.MallHomeModule;
import common.app.AppApplication;
import common.app.RxBus;
import common.app.base.base.ContainerActivity;
import common.app.im.event.AccountError;
import common.app.mall.db.City;
import common.app.mall.db.CityImpl;
import common.app.my.RxNotice;
import common.app.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static {
        // Runs when the class loads, before the first test builds the app, so the server setting
        // already points at the running backend.
        TestBackend.start();
    }

    private static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
    }

    private static MainActivity start(Intent intent) {
        MainActivity a = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // A condition that holds at once, so the main looper is idled a single time to run posted
        // startup work.
        TestBackend.waitFor(() -> true);
        return a;
    }

    private static void login() {
        DataRepository.getInstance().login("test", "123456", r -> {
        });
        // The login callback is ignored; the test waits until the application holds an account.
        TestBackend.waitFor(() -> AppApplication.getInstance().getAccount() != null);
    }

    private static String started(MainActivity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        String fragment = next.getStringExtra(ContainerActivity.KEY_FRAGMENT);
        // Screens opened through ContainerActivity are named by their fragment extra; any other
        // screen is named by its activity class.
        return fragment != null ? fragment : next.getComponent().getClassName();
    }

    private static void post(Object event) {
        RxBus.getInstance().post(event);
        TestBackend.waitFor(() -> true);
    }

    @Test
    public void fourTabsAndTheLoginGate() {
        MainActivity a = start(intent());
        String[] titles = {"商城", "附近", "购物车", "我的"};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], ((TextView) a.mTlMain.getTabAt(i).getCustomView().findViewById(R.id.tab_tv)).getText().toString());
        }
        a.mTlMain.getTabAt(1).select();
        assertEquals(1, a.mVpMain.getCurrentItem());
        a.mTlMain.getTabAt(2).select();
        assertEquals(LoginFragment.class.getName(), started(a));
        // The gated cart tab opens login and leaves the selection on tab 1, the tab chosen before.
        assertEquals(1, a.mTlMain.getSelectedTabPosition());
        assertEquals(1, a.mVpMain.getCurrentItem());

        login();
        a.mTlMain.getTabAt(2).select();
        assertEquals(2, a.mVpMain.getCurrentItem());
        TestBackend.waitFor(() -> a.findViewById(R.id.cart_title) != null);
        // Once logged in, the cart tab opens and its page raises an ActiveDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ActiveDialog);
    }

    @Test
    public void areaTableLoadsOnlyWhenTheConfigIsNewer() {
        // A saved config with area_version 2 makes the start fetch the area table; the wait ends
        // when that version is recorded.
        SpUtil.saveConfig("{\"area_version\":2}");
        start(intent());
        TestBackend.waitFor(() -> SpUtil.getAreaVersion() == 2);
        CityImpl dao = new CityImpl();
        List<City> provinces = dao.getProvinces();
        assertEquals(2, provinces.size());
        // Provinces come back sorted by their letter, and the backend data puts one starting with
        // H first.
        assertEquals("H", provinces.get(0).getSortLetters());
        City changsha = dao.getChildren("430000").get(0);
        assertEquals("C", changsha.getSortLetters());
        assertEquals(2, dao.getChildren(changsha.getCode()).size());

        dao.delAll();
        start(intent());
        // With version 2 already recorded, a restart does not reload, so the emptied table stays
        // empty.
        assertTrue(dao.getProvinces().isEmpty());
    }

    @Test
    public void busNoticesAndAccountErrors() {
        login();
        MainActivity a = start(intent());
        post(new RxNotice(171));
        // Each notice code is checked only by its effect: this one moves to tab 3, the next to tab
        // 0, and 40 opens customer service.
        assertEquals(3, a.mVpMain.getCurrentItem());
        post(new RxNotice(17));
        assertEquals(0, a.mVpMain.getCurrentItem());
        post(new RxNotice(40));
        assertEquals(CustomerService.class.getName(), started(a));

        post(new RxNotice(12));
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("ErrorDialog");
        assertEquals(a.getString(R.string.main_set_pwd_title), ((TextView) dialog.getView().findViewById(R.id.error_title)).getText().toString());
        // This dialog cannot be dismissed without its button, and that button opens password
        // recovery.
        assertFalse(dialog.isCancelable());
        dialog.getView().findViewById(R.id.error_ok).performClick();
        assertEquals(RetrievePwdFragment.class.getName(), started(a));

        // An AccountError with a URL raises the URL dialog; confirming it finishes the activity
        // and opens login.
        post(new AccountError("下线", "http://127.0.0.1/notice", 4692));
        DialogFragment url = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("ErrorUrlDialog");
        url.getView().findViewById(R.id.error_ok).performClick();
        TestBackend.waitFor(a::isFinishing);
        assertEquals(LoginFragment.class.getName(), started(a));
    }

    @Test
    public void errorWhilePausedShowsOnResumeAndKeepsItsForcedLogout() {
        login();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, intent()).setup();
        MainActivity a = c.get();
        c.pause();
        // Posted while paused; the dialog is expected to be present after resume.
        post(new AccountError("下线", "http://127.0.0.1/notice", 4693));
        c.resume();
        TestBackend.waitFor(() -> true);
        DialogFragment url = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("ErrorUrlDialog");
        // A later plain error does not take the place of the pending forced logout, which the OK
        // click still carries out.
        post(new AccountError("提示", "网络繁忙", 1));
        url.getView().findViewById(R.id.error_ok).performClick();
        TestBackend.waitFor(a::isFinishing);
        assertEquals(LoginFragment.class.getName(), started(a));
    }

    @Test
    public void extrasLinksPhoneChangeBackAndCrash() {
        // A weakPwd extra sends the user straight to password recovery.
        MainActivity weak = start(intent().putExtra("weakPwd", "1"));
        assertEquals(RetrievePwdFragment.class.getName(), started(weak));

        Intent view = intent().setAction(Intent.ACTION_VIEW).setData(Uri.parse("qubang://product?id=3"));
        MainActivity link = start(view);
        Intent product = shadowOf(link).getNextStartedActivity();
        assertEquals(CommodityDetails.class.getName(), product.getComponent().getClassName());
        // The deep link's id query parameter becomes the productId extra.
        assertEquals("3", product.getStringExtra("productId"));

        SpUtil.setChangePhone(true);
        MainActivity phone = start(intent());
        assertEquals(BindMobile.class.getName(), started(phone));
        phone.onBackPressed();
        // Back on the phone-change screen does not close the main activity.
        assertFalse(phone.isFinishing());

        // Reports are cleared first so exactly one entry, from this crash, is expected.
        MallHomeModule.reports.clear();
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        TestBackend.waitFor(() -> MallHomeModule.reports.size() == 1);
        assertTrue(MallHomeModule.reports.get(0).get("data").contains("boom"));
    }
}
