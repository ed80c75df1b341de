/*
 * Tests the recharge screen for the score wallet: fill the amount, choose a pay way from a dialog,
 * slide the bar, accept the terms and submit. Submitting creates an order on the server but ends
 * with the recharge_fail toast in this run. The order number kept in payParams is therefore
 * checked with the server's pay-status query. The last test leaves and reenters by pausing and
 * resuming, which brings up an alert that asks the server for the status.
 */
package com.app.my;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.app.R;
import com.app.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import common.app.model.CommonDataRepository;

import static com.app.my.WalletScreens.awaitAlert;
import static com.app.my.WalletScreens.awaitToast;
import static com.app.my.WalletScreens.click;
import static com.app.my.WalletScreens.logIn;
import static com.app.my.WalletScreens.string;
import static com.app.my.WalletScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
    static {
        TestBackend.start();
    }

    private static ActivityController<Recharge> open() {
        logIn("test");
        Intent intent = new Intent().putExtra("wallet_type", "score").putExtra("wallet_title", "积分");
        ActivityController<Recharge> controller = Robolectric.buildActivity(Recharge.class, intent).setup();
        Spinner wallets = controller.get().findViewById(R.id.wallet_type);
        // The wallet list loads from the server; with two wallets, position 1 must be the one
        // selected.
        TestBackend.waitFor(() -> wallets.getAdapter().getCount() == 2);
        assertEquals(1, wallets.getSelectedItemPosition());
        return controller;
    }

    private static void choose(Recharge screen, int way) {
        click(screen, R.id.zhifufangshi);
        // The item index picks the pay way: index 1 shows as Alipay and index 0 gets the WeChat
        // failure text.
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview)).performItemClick(way);
    }

    private static void slide(Recharge screen) {
        SeekBar bar = screen.findViewById(R.id.sb);
        // setProgress alone never calls onStopTrackingTouch, so the listener is called directly to
        // make the screen react to a full slide.
        bar.setProgress(100);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    @Test
    public void rechargeIsCreatedOnTheServerAndTheWayAnswersUnpaid() {
        Recharge screen = open().get();
        ((EditText) screen.findViewById(R.id.number)).setText("100");
        choose(screen, 1);
        assertEquals("支付宝", text(screen, R.id.pay_way));
        slide(screen);
        assertEquals(string(R.string.recharge_check_over), text(screen, R.id.tv));
        // Submit stays disabled after a full slide until the agreement box is checked.
        assertFalse(screen.findViewById(R.id.tijiao).isEnabled());
        ((CheckBox) screen.findViewById(R.id.agress)).setChecked(true);
        assertTrue(screen.findViewById(R.id.tijiao).isEnabled());

        click(screen, R.id.tijiao);
        // The order is created before the failure toast, so its number is already set.
        assertEquals(string(R.string.recharge_fail), awaitToast());
        assertNotNull(screen.payParams.out_trade_no);
        String[] status = new String[1];
        // The callback fills the one-slot array, which the wait then polls.
        CommonDataRepository.getInstance().getPayStatus(screen.payParams.out_trade_no, r -> status[0] = r.getInfo());
        TestBackend.waitFor(() -> status[0] != null);
        assertEquals("未支付", status[0]);
    }

    @Test
    public void slideChecksThePayWay() {
        Recharge screen = open().get();
        slide(screen);
        // A slide with no pay way chosen only shows the check-way text.
        assertEquals(string(R.string.recharge_check_way), text(screen, R.id.tv));
        choose(screen, 0);
        slide(screen);
        assertEquals(string(R.string.recharge_wx_fail), text(screen, R.id.tv));
        // The WeChat way fails at the slide and puts the bar back to 0.
        assertEquals(0, ((SeekBar) screen.findViewById(R.id.sb)).getProgress());
    }

    @Test
    public void cashierReturnAsksTheServerForTheStatus() {
        ActivityController<Recharge> controller = open();
        Recharge screen = controller.get();
        ((EditText) screen.findViewById(R.id.number)).setText("50");
        choose(screen, 3);
        slide(screen);
        ((CheckBox) screen.findViewById(R.id.agress)).setChecked(true);
        click(screen, R.id.tijiao);
        assertEquals(string(R.string.recharge_fail), awaitToast());
        // Pausing and resuming makes the screen show an alert whose yes button asks the server for
        // the status.
        controller.pause().resume();
        awaitAlert().findViewById(R.id.alert_yes).performClick();
        TestBackend.waitFor(() -> {
            // Each poll moves the main looper clock on by 500 ms, so delayed work gets to run
            // before the unpaid toast is checked.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return "未支付".equals(ShadowToast.getTextOfLatestToast());
        });
    }
}
