/*
 * Exercises the order confirmation screen, opened with comma-separated product-ext ids and counts,
 * against the test backend. Each test logs in and waits for the receiver name that marks a loaded
 * order. It then works through coupons, invoice, address, pickup and the agreement before
 * submitting. A successful submit finishes the screen and starts PaymentOptions with the order id
 * and amount. A cancelled invoice entry and an address change that reloads the order both undo
 * earlier choices, and the submit debouncer's static last-tap time is reset before every test.
 */
package com.shop.app.mall.confirmorder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.app.TestBackend;
import com.shop.app.R;
import com.shop.app.ShopTests;
import com.shop.app.invoice.EnterInvoiceActivity;
import com.shop.app.invoice.bean.InvoiceBean;
import com.shop.app.mall.ChoiceAddress;
import com.shop.app.mall.dialog.YouHuiQuanDialog;
import com.shop.app.mall.since.Since;

import backend.OrderModule;

import common.app.AppApplication;
import common.app.base.base.ContainerActivity;
import common.app.mall.PaymentOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderNewActivityTest {
    static {
        TestBackend.start();
    }

    /** The test clock restarts with each test while the last tap time stays: forget it. */
    @org.junit.Before
    public void forgetLastTap() throws Exception {
        java.lang.reflect.Field last = common.app.utils.FastClickUtils.class.getDeclaredField("lastClick");
        last.setAccessible(true);
        // At -10 000 ms the last tap sits ten seconds before the test clock starts, so a test's
        // first tap is never treated as a repeat.
        last.setLong(null, -10_000L);
    }

    /** Opened as the shop detail opens it: product-ext ids and counts. */
    private static Activity open(String extIds, String nums) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderNewActivity.class);
        intent.putExtra("ext_ids", extIds);
        intent.putExtra("nums", nums);
        Activity a = Robolectric.buildActivity(ConfirmOrderNewActivity.class, intent).setup().get();
        // The receiver name appears only after the order answer arrives, so waiting on it means
        // totals and options are loaded.
        TestBackend.waitFor(() -> text(a, R.id.name).length() > 0);
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String total(Activity a) {
        // The amount is split across the allmoney and xiaoshu views; joined, they compare as one
        // string such as "1999.00".
        return text(a, R.id.allmoney) + text(a, R.id.xiaoshu);
    }

    private static void submit(Activity a) {
        // the submit button ignores taps within a second of the last one
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        a.findViewById(R.id.go).performClick();
    }

    @Test
    public void loggedOutGoesToLogin() {
        AppApplication.getInstance().clearLoginAccount();
        // Only create() runs: without an account the screen finishes during creation and starts
        // ContainerActivity.
        Activity a = Robolectric.buildActivity(ConfirmOrderNewActivity.class).create().get();
        assertTrue(a.isFinishing());
        assertEquals(ContainerActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void couponAndInvoiceThenSubmitOpensPaymentWithTheOrder() {
        ShopTests.login();
        Activity a = open("1", "1");
        assertEquals("张三", text(a, R.id.name));
        // One unit of product 1 costs 1999.00.
        assertEquals("1999.00", total(a));

        YouHuiQuanDialog dialog = coupons(a);
        ListView list = dialog.getView().findViewById(R.id.listView);
        assertEquals(2, list.getCount()); // "no coupon" and the 20 off over 100 (300 off needs 5000)
        // Row 1 is the 20-off coupon; confirming it reprices the order to 1999.00 - 20 = 1979.00.
        list.performItemClick(null, 1, 1);
        dialog.getView().findViewById(R.id.btWanCheng).performClick();
        TestBackend.waitFor(() -> "1979.00".equals(total(a)));
        assertEquals("满100减20", text(a, R.id.tvQuanName));

        Intent enter = invoiceEntry(a);
        assertEquals(EnterInvoiceActivity.class.getName(), enter.getComponent().getClassName());
        // The invoice entry answers with an InvoiceBean under "data", and type 1 switches the
        // label to the invoice text.
        shadowOf(a).receiveResult(enter, Activity.RESULT_OK, new Intent().putExtra("data", invoice()));
        assertEquals("开发票", text(a, R.id.invoice_type));

        submit(a);
        TestBackend.waitFor(a::isFinishing);
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(PaymentOptions.class.getName(), pay.getComponent().getClassName());
        // The payment screen gets the discounted amount and the id of the created order.
        assertEquals("1979.00", pay.getStringExtra(PaymentOptions.KEY_PARAMS_MONEY));
        assertNotNull(pay.getStringExtra(PaymentOptions.KEY_PARAMS_ID));
    }

    @Test
    public void aCancelledInvoiceAndAReloadedOrderDropTheEarlierChoices() {
        ShopTests.login();
        // Three units cost 3 × 1999 = 5997.00, enough for the 300-off coupon: 5997 - 300 =
        // 5697.00.
        Activity a = open("1", "3");
        YouHuiQuanDialog dialog = coupons(a);
        ListView list = dialog.getView().findViewById(R.id.listView);
        list.performItemClick(null, list.getCount() - 1, 0); // the 300 off over 5000
        dialog.getView().findViewById(R.id.btWanCheng).performClick();
        TestBackend.waitFor(() -> "5697.00".equals(total(a)));
        shadowOf(a).receiveResult(invoiceEntry(a), Activity.RESULT_OK, new Intent().putExtra("data", invoice()));
        // A cancelled entry with no data resets the choice to no invoice, even after one was
        // accepted.
        shadowOf(a).receiveResult(invoiceEntry(a), Activity.RESULT_CANCELED, null);
        assertEquals("不开发票", text(a, R.id.invoice_type));

        a.findViewById(R.id.dizhionclick).performClick(); // another address reloads the order
        // Returning address id 1 reloads the order, and the reload drops the coupon, so the total
        // is back to 5997.00.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("id", "1"));
        TestBackend.waitFor(() -> "5997.00".equals(total(a)));
        submit(a);
        TestBackend.waitFor(a::isFinishing);
        Intent pay = shadowOf(a).getNextStartedActivity();
        // The backend records no invoice for the order, and the payment screen charges the full
        // amount.
        assertFalse(OrderModule.invoiced(pay.getStringExtra(PaymentOptions.KEY_PARAMS_ID)));
        Activity options = Robolectric.buildActivity(PaymentOptions.class, pay).setup().get();
        TestBackend.waitFor(() -> text(options, common.app.R.id.pay).endsWith("¥5997.00")); // no coupon taken off
    }

    private static YouHuiQuanDialog coupons(Activity a) {
        // The coupon row appears only once coupons have loaded; the dialog is a fragment tagged
        // "quan" that the fragment manager adds after the click.
        TestBackend.waitFor(() -> a.findViewById(R.id.rlQuan).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.rlQuan).performClick();
        TestBackend.waitFor(() -> ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("quan") != null);
        return (YouHuiQuanDialog) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("quan");
    }

    /** Chooses to issue an invoice; the invoice entry started for it. */
    private static Intent invoiceEntry(Activity a) {
        a.findViewById(R.id.invoice_rel).performClick();
        // The latest dialog is the invoice choice; its row 1 asks for an invoice, which starts the
        // entry screen.
        findList(ShadowDialog.getLatestDialog()).performItemClick(null, 1, 1);
        return shadowOf(a).getNextStartedActivity();
    }

    private static InvoiceBean invoice() {
        InvoiceBean invoice = new InvoiceBean();
        invoice.type = 1;
        invoice.header = "张三";
        return invoice;
    }

    private static ListView findList(Dialog dialog) {
        // Walks the dialog's view tree breadth-first and returns the first ListView found, or null
        // when there is none.
        View root = dialog.getWindow().getDecorView();
        java.util.ArrayDeque<View> queue = new java.util.ArrayDeque<>();
        queue.add(root);
        while (!queue.isEmpty()) {
            View v = queue.poll();
            if (v instanceof ListView) {
                return (ListView) v;
            }
            if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                    queue.add(((android.view.ViewGroup) v).getChildAt(i));
                }
            }
        }
        return null;
    }

    @Test
    public void agreementPickupAndAddressRules() {
        ShopTests.login();
        Activity a = open("3", "1");
        assertEquals("98.00", total(a)); // 88 under 99, so 10 freight
        // This product shows the agreement row; submitting before ticking it only shows a toast.
        assertEquals(View.VISIBLE, a.findViewById(R.id.xieyi_lin).getVisibility());
        submit(a);
        assertEquals("请先同意协议", ShadowToast.getTextOfLatestToast());

        // Choosing pickup starts Since with the shop's user id, which is "2" for product 3.
        a.findViewById(R.id.ziti).performClick();
        Intent since = shadowOf(a).getNextStartedActivity();
        assertEquals(Since.class.getName(), since.getComponent().getClassName());
        assertEquals("2", since.getStringExtra("suid"));

        a.findViewById(R.id.dizhionclick).performClick();
        Intent choose = shadowOf(a).getNextStartedActivity();
        assertEquals(ChoiceAddress.class.getName(), choose.getComponent().getClassName());
        // An empty address id leaves no address: the field shows the add-address prompt, and
        // submit refuses with the same text while the screen stays open.
        shadowOf(a).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("id", ""));
        assertEquals("请先添加收货地址", text(a, R.id.dizhi));
        submit(a);
        assertEquals("请先添加收货地址", ShadowToast.getTextOfLatestToast());
        assertTrue(!a.isFinishing());
    }
}
