/*
 * Robolectric tests of CashierActivity, the quick-pay screen of a shop. Opened with a shop id,
 * share percent, owner uid, total and a JSON shop description, it works out the amounts and the
 * ratio; on submit it creates a quick order and opens PaymentOptions. Each test logs in and waits
 * for the ratio setting before reading any view. FastClickUtils keeps its last tap time in a
 * static field, reset before each test.
 */
package com.shop.app.mall;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.app.TestBackend;
import com.shop.app.R;
import com.shop.app.ShopTests;

import common.app.mall.PaymentOptions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CashierActivityTest {
    static {
        TestBackend.start();
    }

    /** The test clock restarts with each test while the last tap time stays: forget it. */
    @Before
    public void forgetLastTap() throws Exception {
        // Reflection reaches the static lastClick field; -10000 ms puts the last tap far enough
        // back that a test's first tap is not taken as a repeat.
        java.lang.reflect.Field last = common.app.utils.FastClickUtils.class.getDeclaredField("lastClick");
        last.setAccessible(true);
        last.setLong(null, -10_000L);
    }

    /** Opened for a shop: its id, share, the amounts and the owner's uid. */
    private static CashierActivity open(String shopId, String uid, String total) {
        ShopTests.login();
        // With total 100, quick_percent_pay 20 and remark 20, the screen shows the amounts checked
        // in the first test.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CashierActivity.class)
                .putExtra("shopId", shopId).putExtra("quick_percent_pay", "20").putExtra("uid", uid)
                .putExtra("total", total).putExtra("remark", "20")
                .putExtra("data", "{\"name\":\"星河数码店\",\"username\":\"test\",\"logo\":\"\"}");
        CashierActivity a = Robolectric.buildActivity(CashierActivity.class, intent).setup().get();
        TestBackend.waitFor(() -> a.getViewModel().getDashangInfo.getValue() != null); // the ratio setting
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void submitCreatesTheQuickOrderAndOpensItsPayment() {
        CashierActivity a = open("1", "1", "100"); // uid 1 is test, owner of shop 1 with a fixed ratio 0.1
        assertEquals("星河数码店", text(a, R.id.business_name));
        assertEquals("64.0", text(a, R.id.help_pay_money)); // (100 - 20) x (1 - 20%)
        // The amount to pay is the total minus the help amount: 100 - 64 = 36.
        assertEquals("¥36.0", text(a, R.id.needpay_money));
        assertEquals("0.1", text(a, R.id.bili));
        assertFalse(a.findViewById(R.id.bili).isEnabled());
        assertEquals("10.0%", text(a, R.id.bili_txt));
        // jine is the 10% ratio of the 36 to pay: 3.60.
        assertEquals("3.60", text(a, R.id.jine));
        assertEquals("0.5143", text(a, R.id.lvsejifen)); // 3.60 / green price 7

        a.findViewById(R.id.btnSubmit).performClick();
        // The screen finishes once the order has been created.
        TestBackend.waitFor(a::isFinishing);
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(PaymentOptions.class.getName(), pay.getComponent().getClassName());
        assertEquals("quick_order", pay.getStringExtra(PaymentOptions.KEY_PARAMS_ORDER_TYPE));
        assertEquals(PaymentOptions.FROM_PAGE_QUICK, pay.getStringExtra(PaymentOptions.KEY_PARAMS_FROM_PAGE));
        // Running PaymentOptions with the same intent shows the server's amount, 36.00, matching
        // what the cashier showed.
        Activity options = Robolectric.buildActivity(PaymentOptions.class, pay).setup().get();
        TestBackend.waitFor(() -> text(options, common.app.R.id.pay).endsWith("¥36.00")); // the server's order
    }

    @Test
    public void emptyRatioAndZeroAmountAreRefused() {
        // With an empty uid, the bili field stays editable.
        CashierActivity a = open("2", "", "100"); // no fixed ratio
        assertTrue(a.findViewById(R.id.bili).isEnabled());
        a.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请输入让利比例", ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.bili)).setText("."); // a lone point is no ratio either
        // Counting toasts catches a refusal even when its text matches the toast before.
        int toasts = ShadowToast.shownToastCount();
        a.findViewById(R.id.btnSubmit).performClick();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());

        ((TextView) a.findViewById(R.id.bili)).setText("0.1");
        ((TextView) a.findViewById(R.id.join_money)).setText("0");
        // A zero amount is refused before any request is sent.
        a.findViewById(R.id.btnSubmit).performClick();
        assertNull(ShadowDialog.getLatestDialog()); // no request: it would show the loading dialog
    }
}
