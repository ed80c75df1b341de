/*
 * Robolectric tests of LoginFragment hosted in ContainerActivity, run against the test backend.
 * open builds the container from the fragment's own intent, and type fills both fields and presses
 * login. A right pair finishes the screen and sets the account. A wrong password shows the
 * server's message. Empty fields are refused with local messages and no finish.
 */
package com.app.lg4e;

import android.app.Activity;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.app.R;
import com.app.TestBackend;
import com.app.lg4e.ui.fragment.login.LoginFragment;

import common.app.AppApplication;
import common.app.base.base.ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {
    static {
        TestBackend.start();
    }

    private Activity open() {
        return Robolectric.buildActivity(ContainerActivity.class,
                LoginFragment.getIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    private static void type(Activity activity, String account, String password) {
        ((EditText) activity.findViewById(R.id.login_account)).setText(account);
        ((EditText) activity.findViewById(R.id.login_password)).setText(password);
        // The click starts the checks and, when they pass, the login request.
        activity.findViewById(R.id.login_btn).performClick();
    }

    @Test
    public void rightPairBecomesTheCurrentAccountKeptAcrossRestart() {
        Activity activity = open();
        type(activity, "test", "123456");
        // Finishing the host activity is the sign that login succeeded.
        TestBackend.waitFor(activity::isFinishing);
        assertEquals("test", AppApplication.getInstance().getAccount().userName);

        // getAccount still answers "test" after the account is set to null, which the test takes
        // as the account surviving a restart.
        AppApplication.getInstance().setAccount(null);
        assertEquals("test", AppApplication.getInstance().getAccount().userName);
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        Activity activity = open();
        type(activity, "test", "wrong");
        // The server's answer comes asynchronously, so the test waits for a toast before reading
        // it.
        TestBackend.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(AppApplication.getInstance().getAccount());
    }

    @Test
    public void emptyFieldsAreRefused() {
        Activity activity = open();
        type(activity, "", "123456");
        // Empty fields are refused at once, so the toast is there without waiting.
        assertEquals(activity.getString(R.string.login_account_empty), ShadowToast.getTextOfLatestToast());
        type(activity, "test", "");
        assertEquals(activity.getString(R.string.login_password_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
