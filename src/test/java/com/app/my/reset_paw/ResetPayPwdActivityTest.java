/*
 * Covers the pay-password screen against the shared test backend. A user without a pay password
 * sees no old-password field. Requesting a code asks for confirmation, sends an SMS the backend
 * records, and locks the send button through a countdown. Setting the password with that code
 * closes the screen, and the next opening shows the old-password field. A second test feeds inputs
 * that each pass the earlier checks, so every submit fails at the next check in turn, ending with
 * the server rejecting a wrong code.
 */
package com.app.my.reset_paw;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.app.R;
import com.app.TestBackend;

import backend.LoginModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.app.my.WalletScreens.awaitToast;
import static com.app.my.WalletScreens.click;
import static com.app.my.WalletScreens.logIn;
import static com.app.my.WalletScreens.string;
import static com.app.my.WalletScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResetPayPwdActivityTest {
    static {
        TestBackend.start();
        // Has Robolectric run CountDownTimer on the looper clock, so the idleFor calls below drive
        // the resend countdown.
        System.setProperty("robolectric.useRealCountDownTimer", "true");
    }

    private static ResetPayPwdActivity open() {
        ResetPayPwdActivity screen = Robolectric.buildActivity(ResetPayPwdActivity.class).setup().get();
        // The old-password field's visibility depends on whether a pay password is set, so the
        // test waits until that answer has arrived.
        TestBackend.waitFor(() -> screen.getViewModel().isSetPayPwd.getValue() != null);
        return screen;
    }

    private static void fill(ResetPayPwdActivity screen, String newPwd, String repeat, String code) {
        ((EditText) screen.findViewById(R.id.newPwd)).setText(newPwd);
        ((EditText) screen.findViewById(R.id.reNewPwd)).setText(repeat);
        ((EditText) screen.findViewById(R.id.retrieve_code)).setText(code);
    }

    @Test
    public void payPasswordIsSetWithTheSmsCodeAndAskedForTheOldOneAfter() {
        logIn("paypwd");
        ResetPayPwdActivity screen = open();
        assertEquals(View.GONE, screen.findViewById(R.id.old_pay_pwd_layout).getVisibility());

        click(screen, R.id.retrieve4code);
        // The code is sent only after the confirmation dialog's yes button.
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_yes).performClick();
        // The backend records the last code per phone number; a non-null value means the SMS
        // request reached it.
        TestBackend.waitFor(() -> LoginModule.lastCode("13800000011") != null);
        assertEquals(string(R.string.login_send_code_succeed), awaitToast());
        View send = screen.findViewById(R.id.retrieve4code);
        assertFalse(send.isEnabled());
        // After 30 s the button still shows the countdown, so the lock lasts longer than 30 s;
        // after 61 s in all it is enabled again with its original label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(text(screen, R.id.retrieve4code).endsWith(string(R.string.time_text)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(send.isEnabled());
        assertEquals(string(R.string.register_sms), text(screen, R.id.retrieve4code));

        // The code comes from the backend's record, so the submit passes the server's code check.
        fill(screen, "246810", "246810", LoginModule.lastCode("13800000011"));
        click(screen, R.id.set);
        TestBackend.waitFor(screen::isFinishing);
        assertEquals(string(R.string.pwd_update_success), awaitToast());

        ResetPayPwdActivity again = open();
        // Now that a pay password exists, a fresh screen asks for the old one.
        assertEquals(View.VISIBLE, again.findViewById(R.id.old_pay_pwd_layout).getVisibility());
    }

    @Test
    public void checksRunInOrder() {
        logIn("test");
        ResetPayPwdActivity screen = open();
        fill(screen, "", "", "");
        click(screen, R.id.set);
        assertEquals(string(R.string.pwd_login_update_suggest), awaitToast());
        fill(screen, "123456", "123457", "");
        click(screen, R.id.set);
        assertEquals(string(R.string.pwd_login_diff_suggest), awaitToast());
        ((EditText) screen.findViewById(R.id.oldPwd)).setText("123456");
        fill(screen, "1234", "1234", "");
        click(screen, R.id.set);
        assertEquals(string(R.string.pwd_login_at_suggest), awaitToast());
        fill(screen, "123456", "123456", "");
        click(screen, R.id.set);
        assertEquals("请输入验证码", awaitToast());
        fill(screen, "123456", "123456", "000000");
        click(screen, R.id.set);
        // Every local check has passed, so the toast shown is the server's reply to the wrong
        // code.
        assertEquals("验证码错误", awaitToast()); // the server's refusal
    }
}
