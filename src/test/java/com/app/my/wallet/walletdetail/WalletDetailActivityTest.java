/*
 * Checks the wallet detail screen for the money wallet, against the shared test backend. Opening
 * it shows the balance totals and four history rows. The in, out and consumption tabs narrow the
 * rows, and the all tab restores them. The in-transit link opens a pending list, and recharge
 * opens its screen. A refresh pulled after logout toasts a login request and empties both lists.
 * Withdrawing first sends an unverified user to real-name verification. That screen rejects a bad
 * id number and accepts a valid one. After verification, withdraw opens the withdrawal screen.
 */
package com.app.my.wallet.walletdetail;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.app.R;
import com.app.TestBackend;
import com.app.my.Recharge;
import com.app.my.Withdrawals;
import com.app.my.authentication.AuthenticationMVVM;
import com.app.pojo.WalletHistory;
import com.shop.app.mall.ShoppingKit;

import common.app.AppApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.app.my.WalletScreens.awaitAlert;
import static com.app.my.WalletScreens.awaitToast;
import static com.app.my.WalletScreens.click;
import static com.app.my.WalletScreens.logIn;
import static com.app.my.WalletScreens.next;
import static com.app.my.WalletScreens.string;
import static com.app.my.WalletScreens.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WalletDetailActivityTest {
    static {
        TestBackend.start();
    }

    private static WalletDetailActivity open() {
        // The extras pick the wallet whose totals and history are loaded, and the title shown.
        Intent intent = new Intent().putExtra("wallet_type", "money").putExtra("wallet_title", "余额");
        WalletDetailActivity screen = Robolectric.buildActivity(WalletDetailActivity.class, intent).setup().get();
        // Returns once the balance text is filled, which is when the totals have arrived.
        TestBackend.waitFor(() -> text(screen, R.id.yue).length() > 0);
        return screen;
    }

    private static int rows(WalletDetailActivity screen) {
        return ((ListView) screen.findViewById(R.id.wallet_history_list)).getAdapter().getCount();
    }

    /**
     * Clicks a history tab and waits for its row count, since each tab reloads the list
     * asynchronously.
     */
    private static void filter(WalletDetailActivity screen, int tab, int expected) {
        click(screen, tab);
        TestBackend.waitFor(() -> rows(screen) == expected);
    }

    @Test
    public void balanceTotalsAndHistoryWithItsFilters() {
        logIn("walletuser");
        WalletDetailActivity screen = open();
        assertEquals("410.00", text(screen, R.id.yue));
        assertEquals("530.00", text(screen, R.id.tv_shopping_voucher));
        assertEquals("120.00", text(screen, R.id.tv_dm));
        assertEquals("预余额余额：100.00", text(screen, R.id.ketixian));
        assertEquals(4, rows(screen));
        filter(screen, R.id.wallet_change_in, 2);
        filter(screen, R.id.wallet_change_out, 2);
        // as many rows as the inflows: the outflows' answer is there once the first row is one
        TestBackend.waitFor(() -> ((WalletHistory.History) ((ListView) screen.findViewById(R.id.wallet_history_list))
                .getAdapter().getItem(0)).number.startsWith("-"));
        // Of the four rows, one is a consumption row, and the all tab brings back the full four.
        filter(screen, R.id.wallet_change_xfz, 1);
        filter(screen, R.id.wallet_history_all, 4);

        click(screen, R.id.zaitu);
        Intent inTransit = new Intent().putExtra("wallet_type", "money");
        // next reports only the class that was started, so the list screen is built again here
        // with the same wallet_type extra to check its single pending row.
        assertEquals(WalletHitoryListActivity.class.getName(), next(screen));
        WalletHitoryListActivity list = Robolectric.buildActivity(WalletHitoryListActivity.class, inTransit).setup().get();
        ListView pending = list.findViewById(R.id.list_view);
        TestBackend.waitFor(() -> pending.getAdapter().getCount() == 1);

        click(screen, R.id.btChongZhi);
        assertEquals(Recharge.class.getName(), next(screen));
    }

    @Test
    public void failedRefreshEmptiesBothListsOnScreen() {
        logIn("walletuser");
        WalletDetailActivity screen = open();
        WalletHitoryListActivity list = Robolectric.buildActivity(WalletHitoryListActivity.class, new Intent().putExtra("wallet_type", "money")).setup().get();
        ListView all = screen.findViewById(R.id.wallet_history_list);
        ListView pending = list.findViewById(R.id.list_view);
        // Both lists must first show their loaded rows (4 and 1), so the later empty state is a
        // change caused by the failed refresh.
        TestBackend.waitFor(() -> all.getCount() == 4 && pending.getCount() == 1);
        AppApplication.getInstance().clearLoginAccount();
        // A 600-pixel pull on each refresh view starts a reload, which fails because the login was
        // just cleared.
        ShoppingKit.pull(screen.findViewById(R.id.refresh_views), 600);
        ShoppingKit.pull(list.findViewById(R.id.refresh_view), 600);
        assertEquals("请先登录", awaitToast());
        TestBackend.waitFor(() -> all.getCount() == 0 && pending.getCount() == 0);
    }

    @Test
    public void withdrawIsBehindTheRealNameCheck() {
        logIn("paypwd");
        WalletDetailActivity screen = open();
        click(screen, R.id.tixian);
        // The unverified user gets an alert first; its yes button leads to the verification
        // screen.
        awaitAlert().findViewById(R.id.alert_yes).performClick();
        assertEquals(AuthenticationMVVM.class.getName(), next(screen));

        AuthenticationMVVM approve = Robolectric.buildActivity(AuthenticationMVVM.class).setup().get();
        TestBackend.waitFor(() -> text(approve, R.id.approve_state).length() > 0);
        ((EditText) approve.findViewById(R.id.approve_name)).setText("王五");
        ((EditText) approve.findViewById(R.id.approve_idcard)).setText("12345");
        click(approve, R.id.approve_submit);
        // An id number of 12345 is refused with the name-and-id prompt, while the 18-character one
        // below is accepted.
        assertEquals("请填写真实姓名和正确的身份证号", awaitToast());
        ((EditText) approve.findViewById(R.id.approve_idcard)).setText("11010519491231002X");
        click(approve, R.id.approve_submit);
        assertEquals(string(R.string.caozuo_success), awaitToast());
        TestBackend.waitFor(() -> "已认证".equals(text(approve, R.id.approve_state)));

        click(screen, R.id.tixian);
        // Starting the withdrawal screen happens after an asynchronous check, so the test waits
        // until an activity has been started.
        TestBackend.waitFor(() -> org.robolectric.Shadows.shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(Withdrawals.class.getName(), next(screen));
    }
}
