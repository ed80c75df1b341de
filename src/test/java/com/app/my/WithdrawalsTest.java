/*
 * Tests the withdrawal screen against the wallet backend. The amount entered sets the shown
 * received amount, a card is picked from a dialog, and submitting asks for the pay password before
 * the server records the withdrawal. Before each test, the user logs in, the pay password is set
 * and a bank card is added, so every test has a card to choose. Validation runs in a fixed order,
 * each step with its own toast.
 */
package com.app.my;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.R;
import com.app.TestBackend;
import com.app.model.AppApiRepository;
import com.app.model.DataRepository;

import backend.WalletModule;
import common.app.AppApplication;
import common.app.base.model.http.callback.ApiNetResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WithdrawalsTest {
    static {
        TestBackend.start();
    }

    private static final String CARD = "6222000011112222";

    @Before
    public void logIn() {
        DataRepository.getInstance().login("test", "123456", r -> {
        });
        TestBackend.waitFor(() -> AppApplication.getInstance().getAccount() != null);
        WalletModule.setPayPassword("test", "123456");
        Map<String, Object> card = new TreeMap<>();
        card.put("name", "中国银行");
        card.put("bankcard", CARD);
        card.put("truename", "张三");
        // Both callbacks set the flag, so setup goes on whether the card is added or refused, for
        // instance when the same card is already on the account.
        AtomicBoolean done = new AtomicBoolean();
        AppApiRepository.getInstance().addBankCard(card, new ApiNetResponse<Object>(null) {
            @Override
            public void onSuccess(Object obj) {
                done.set(true);
            }

            @Override
            public void onFaile(String info, Object data, Throwable t) {
                done.set(true);
            }
        });
        TestBackend.waitFor(done::get);
    }

    private static Withdrawals open(String walletType) {
        Intent intent = new Intent().putExtra("wallet_type", walletType).putExtra("wallet_title", "余额");
        Withdrawals screen = Robolectric.buildActivity(Withdrawals.class, intent).setup().get();
        TextView limit = screen.findViewById(R.id.wallet_limit);
        // The limit text is filled from the server, and a digit in it shows the wallet data has
        // arrived.
        TestBackend.waitFor(() -> limit.getText().toString().matches(".*\\d.*"));
        return screen;
    }

    private static void type(Withdrawals screen, String amount) {
        ((EditText) screen.findViewById(R.id.wallet)).setText(amount);
    }

    private static String real(Withdrawals screen) {
        return ((TextView) screen.findViewById(R.id.real_wallet)).getText().toString();
    }

    /**
     * Picks the first card in the dialog, the one added in setup.
     */
    private static void chooseCard(Withdrawals screen) {
        screen.findViewById(R.id.xuanze).performClick();
        ListView cards = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        shadowOf(cards).performItemClick(0);
    }

    /**
     * Clearing the toast first keeps an older toast from satisfying the wait.
     */
    private static String submitAndToast(Withdrawals screen) {
        ShadowToast.reset();
        screen.findViewById(R.id.request).performClick();
        TestBackend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void withdrawIsRecordedOnTheServer() {
        BigDecimal before = WalletModule.balance("test", "money");
        Withdrawals screen = open("money");
        type(screen, "200");
        // 200 shows 198 received, a fee of 2.
        assertEquals("198", real(screen));
        chooseCard(screen);
        // The card shows as its bank name with the last four digits of CARD.
        assertEquals("中国银行(2222)", ((TextView) screen.findViewById(R.id.bankname)).getText().toString());

        screen.findViewById(R.id.request).performClick();
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof common.app.ui.view.PwdInputDialog);
        Dialog pwd = ShadowDialog.getLatestDialog();
        ((EditText) pwd.findViewById(R.id.pwd_input)).setText("123456");
        // Typing the six-digit password submits without any confirm click, and a successful
        // withdrawal finishes the screen.
        TestBackend.waitFor(screen::isFinishing);

        assertEquals(getString(R.string.wallet_request_success), ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(WithdrawalsList.class.getName(), next.getComponent().getClassName());
        // The balance falls by the full 200, fee included, not by the 198 received.
        assertEquals(before.subtract(new BigDecimal("200")), WalletModule.balance("test", "money"));
    }

    @Test
    public void feeIsClampedAndTakenOutOnlyForTaxType1() {
        Withdrawals money = open("money");
        type(money, "100");
        // 100 also gives a fee of 2, and 10000 gives 50 rather than a larger share, so the fee
        // stays between 2 and 50 here; the explanation text names the 50.
        assertEquals("98", real(money));
        type(money, "10000");
        assertEquals("9950", real(money));
        assertTrue(((TextView) money.findViewById(R.id.shuoming)).getText().toString().contains("50"));

        // The s_money wallet has a minimum of 100 and takes no fee, so 150 is received in full.
        Withdrawals merchant = open("s_money");
        assertEquals("单笔最低100元", ((TextView) merchant.findViewById(R.id.shuoming_num)).getText().toString());
        type(merchant, "150");
        assertEquals("150", real(merchant));
    }

    @Test
    public void checksRunInOrder() {
        Withdrawals screen = open("money");
        // Each input gets one check further: empty, then a lone dot, then zero, then more than the
        // balance, then below the minimum of 10. A valid 20 stops only at the missing card choice.
        assertEquals(getString(R.string.wallet_check_error), submitAndToast(screen));
        type(screen, ".");
        assertEquals(getString(R.string.wallet_input_type_sug), submitAndToast(screen));
        type(screen, "0");
        assertEquals(getString(R.string.wallet_check_limit_min), submitAndToast(screen));
        type(screen, "99999");
        assertTrue(submitAndToast(screen).startsWith("提现金额不能大于可用余额"));
        type(screen, "5");
        // wallet_check_min is a format string, filled here with the minimum of 10.
        assertEquals(String.format(getString(R.string.wallet_check_min), "10"), submitAndToast(screen));
        type(screen, "20");
        assertEquals(getString(R.string.wallet_check_bank), submitAndToast(screen));
    }


    private static String getString(int id) {
        return AppApplication.getInstance().getString(id);
    }
}
