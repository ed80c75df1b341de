/*
 * Tests the order payment screen against the test backend. open places an order, gives user test a
 * pay password of 123456, and waits for the wallet rows to load. row finds a wallet or pay way by
 * its shown name. pay taps the pay button, types the password if one is given, and returns the
 * resulting toast, or null if the screen finishes without one. The tests check the server-side
 * effects: the wallet balance and the order's paid state. The @After step restores the password
 * and pay limits, because the backend is shared with other test classes.
 */
package common.app.mall;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.app.TestBackend;
import com.shop.app.ShopTests;
import com.shop.app.my.Orders;

import backend.OrderModule;
import backend.WalletModule;
import common.app.R;
import common.app.ui.view.PwdInputDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PaymentOptionsTest {
    static {
        TestBackend.start();
    }

    /** Other classes' tests take test as having no pay password, and wallets as having no pay limits. */
    @After
    public void dropPayPassword() {
        WalletModule.setPayPassword("test", "");
        // Clears the pay limit on the money wallet that anEmptyMaximumLimitsNothing sets.
        OrderModule.setPayLimit("money", null, null, 0);
    }

    /** Places an order of the product and opens payment as the order confirmation does. */
    private static PaymentOptions open(String product) {
        ShopTests.login();
        // The password is set on the server for every order, so each test starts from the known
        // value 123456.
        WalletModule.setPayPassword("test", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentOptions.class)
                .putExtra(PaymentOptions.KEY_PARAMS_ID, ShopTests.order(product, "1"));
        PaymentOptions a = Robolectric.buildActivity(PaymentOptions.class, intent).setup().get();
        // Wallet rows are added only after the server answers, so row() would find nothing before
        // this wait.
        TestBackend.waitFor(() -> ((ViewGroup) a.findViewById(R.id.ll_wallet)).getChildCount() > 0);
        return a;
    }

    /** The check box of the row that shows this wallet or pay way name. */
    private static CheckBox row(View v, String name) {
        if (v.getId() == R.id.name && name.equals(((TextView) v).getText().toString())) {
            return ((View) v.getParent().getParent()).findViewById(R.id.select);
        }
        // The loop condition is false for plain views, so a leaf that does not match falls through
        // to return null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            CheckBox found = row(((ViewGroup) v).getChildAt(i), name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String pay(Activity a, String pwd) {
        // Clears earlier toasts so a previous message cannot satisfy the wait below.
        ShadowToast.reset();
        a.findViewById(R.id.pay).performClick();
        // Pass null when no password dialog is expected, for example when nothing is chosen or a
        // third-party way is used.
        if (pwd != null) {
            TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PwdInputDialog);
            ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pwd_input)).setText(pwd);
        }
        // Done when either a toast appears or the screen finishes; a payment that succeeds without
        // a toast returns null.
        TestBackend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null || a.isFinishing());
        return ShadowToast.getTextOfLatestToast();
    }

    private static String id(Activity a) {
        return a.getIntent().getStringExtra(PaymentOptions.KEY_PARAMS_ID);
    }

    @Test
    public void walletPayTakesTheBalanceOnTheServerAndOpensPaidOrders() {
        PaymentOptions a = open("3");
        // Order "3" totals 98.00, and the button shows that amount with two decimals.
        assertEquals("确认支付 ¥98.00", ((TextView) a.findViewById(R.id.pay)).getText().toString());
        BigDecimal before = WalletModule.balance("test", "money");
        CheckBox money = row(a.getWindow().getDecorView(), "余额");
        // The balance label shows the server balance scaled to two decimals, followed by the
        // exchange note.
        assertEquals("余额：" + before.setScale(2) + "（1余额抵1元）",
                ((TextView) ((View) money.getParent()).findViewById(R.id.guanxi)).getText().toString());
        money.performClick();
        pay(a, "123456");
        assertTrue(a.isFinishing());
        // The server balance drops by exactly the order total of 98.00.
        assertEquals(before.subtract(new BigDecimal("98.00")), WalletModule.balance("test", "money"));
        assertTrue(OrderModule.paid(id(a)));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Orders.class.getName(), next.getComponent().getClassName());
        // After a successful payment the screen opens Orders with pd set to 2; leaving without
        // paying, in the next test, opens it with pd 1.
        assertEquals(2, next.getIntExtra("pd", 0));
    }

    @Test
    public void thirdPartyWayIsLeftUnpaidAndLeavingAsksFirst() {
        PaymentOptions a = open("3");
        row(a.getWindow().getDecorView(), "支付宝").performClick();
        // Choosing this third-party way ends with this failure toast, and the screen stays open
        // with the order unpaid.
        assertEquals("充值失败", pay(a, null));
        assertFalse(a.isFinishing());
        assertFalse(OrderModule.paid(id(a)));

        a.onBackPressed();
        Dialog leave = ShadowDialog.getLatestDialog();
        assertEquals("确定放弃支付吗？", ((TextView) leave.findViewById(R.id.alert_message)).getText().toString());
        leave.findViewById(R.id.alert_yes).performClick();
        assertTrue(a.isFinishing());
        assertEquals(1, shadowOf(a).getNextStartedActivity().getIntExtra("pd", 0));
    }

    @Test
    public void anEmptyMaximumLimitsNothing() {
        OrderModule.setPayLimit("money", "10", "", 1); // an amount of at least 10 is typed in
        PaymentOptions a = open("3");
        CheckBox money = row(a.getWindow().getDecorView(), "余额");
        money.performClick();
        ((EditText) ((View) money.getParent().getParent()).findViewById(R.id.input)).setText("98");
        pay(a, "123456");
        assertTrue(OrderModule.paid(id(a)));

        // With both limits empty and flag 0, choosing the wallet alone, with no amount typed, pays
        // the order.
        OrderModule.setPayLimit("money", "", "", 0);
        PaymentOptions b = open("3");
        row(b.getWindow().getDecorView(), "余额").performClick();
        pay(b, "123456");
        assertTrue(OrderModule.paid(id(b)));
    }

    @Test
    public void choiceBalanceAndPasswordAreChecked() {
        PaymentOptions a = open("1"); // 1999.00, more than any wallet holds
        assertEquals("请选择支付方式", pay(a, null));
        View rows = a.getWindow().getDecorView();
        row(rows, "余额").performClick();
        row(rows, "积分").performClick();
        assertFalse(row(rows, "余额").isChecked()); // one wallet of a rule at a time
        // Tapped directly rather than through pay(): a shortfall shows a dialog, not a toast or a
        // password prompt.
        a.findViewById(R.id.pay).performClick();
        assertEquals("余额不足", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alert_message)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        PaymentOptions b = open("3");
        BigDecimal before = WalletModule.balance("test", "money");
        row(b.getWindow().getDecorView(), "余额").performClick();
        // A wrong password is rejected with a toast, and the balance, the order and the screen all
        // stay as they were.
        assertEquals("支付密码错误", pay(b, "654321"));
        assertFalse(b.isFinishing());
        assertEquals(before, WalletModule.balance("test", "money"));
        assertFalse(OrderModule.paid(id(b)));
    }
}
