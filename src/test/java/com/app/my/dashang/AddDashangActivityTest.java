/*
 * Walks the tip screen from checking the recipient to paying, against the shared test backend. The
 * recipient check rejects a malformed account and an unknown one, then fills in the nickname of a
 * real user. The typed amount and ratio are shown as a percentage, a tip sum and a third figure.
 * Submit rejects a ratio outside 0.05–0.5 or one that is not a number, and otherwise opens the
 * pay-password dialog. Paying takes the tip from the payer's money balance, opens the tip history
 * and adds one row there.
 */
package com.app.my.dashang;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.app.R;
import com.app.TestBackend;

import backend.WalletModule;
import common.app.ui.view.PwdInputDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.time.Duration;

import static com.app.my.WalletScreens.awaitToast;
import static com.app.my.WalletScreens.click;
import static com.app.my.WalletScreens.logIn;
import static com.app.my.WalletScreens.next;
import static com.app.my.WalletScreens.string;
import static com.app.my.WalletScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddDashangActivityTest {
    static {
        TestBackend.start();
    }

    private static void type(AddDashangActivity screen, int id, String s) {
        ((EditText) screen.findViewById(id)).setText(s);
    }

    @Test
    public void tipIsCheckedSummedAndSentWithThePayPassword() {
        logIn("tipper");
        // Read before any action, so the final check can require that exactly the tip sum left the
        // balance.
        BigDecimal before = WalletModule.balance("tipper", "money");
        AddDashangActivity screen = Robolectric.buildActivity(AddDashangActivity.class).setup().get();
        // Waits for the screen's tip info to load before typing, so the fields are not reset or
        // checked against missing data.
        TestBackend.waitFor(() -> screen.getViewModel().getDashangInfo.getValue() != null);

        type(screen, R.id.username, "test");
        click(screen, R.id.jiaoyan);
        assertEquals("账号不正确", awaitToast());
        type(screen, R.id.username, "nosuchuser9");
        click(screen, R.id.jiaoyan);
        assertEquals("对方账号不存在", awaitToast());
        type(screen, R.id.username, "walletuser");
        click(screen, R.id.jiaoyan);
        // A successful check is seen only through the nickname field, which the screen fills
        // asynchronously.
        TestBackend.waitFor(() -> "walletuser".equals(text(screen, R.id.nickname)));

        type(screen, R.id.xiaofeijine, "200");
        type(screen, R.id.bili, "0.15");
        // Tip sum = amount × ratio: 200 × 0.15 = 30.00, shown with two decimals, and the ratio
        // shown as 15.00%.
        assertEquals("15.00%", text(screen, R.id.bili_txt));
        assertEquals("30.00", text(screen, R.id.jine));
        assertEquals("4.2858", text(screen, R.id.lvsejifen));

        type(screen, R.id.bili, "0.9");
        click(screen, R.id.btnSubmit);
        assertEquals("不在打赏区间(0.05-0.5)", awaitToast());
        // Advances the main looper clock by two seconds before the next submit, so that submit's
        // toast is the one awaitToast reads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        type(screen, R.id.bili, ".");
        click(screen, R.id.btnSubmit);
        assertEquals("请输入让利比例", awaitToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        type(screen, R.id.bili, "0.15");
        click(screen, R.id.btnSubmit);
        // The dialog appears only after submit passes its checks; entering the six digits is all
        // the test does, with no confirm click, and that alone triggers the payment.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PwdInputDialog);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pwd_input)).setText("123456");
        assertEquals(string(R.string.caozuo_success), awaitToast());
        assertEquals(DashangHistoryActivity.class.getName(), next(screen));
        // The payer's money balance drops by exactly the 30.00 tip computed above.
        assertEquals(before.subtract(new BigDecimal("30.00")), WalletModule.balance("tipper", "money"));

        DashangHistoryActivity history = Robolectric.buildActivity(DashangHistoryActivity.class).setup().get();
        ListView rows = history.findViewById(R.id.simple_list);
        TestBackend.waitFor(() -> rows.getAdapter().getCount() == 1);
        // History rows are String arrays; index 2 holds the tip sum.
        assertEquals("30.00", ((String[]) rows.getAdapter().getItem(0))[2]);
    }
}
