package com.app.my;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.app.R;
import com.app.TestBackend;
import com.app.model.DataRepository;

import common.app.AppApplication;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** What the wallet area's tests share: logging in through the real path, clicks and reading. */
public final class WalletScreens {
    static {
        TestBackend.start();
    }

    public static void logIn(String username) {
        AppApplication.getInstance().clearLoginAccount();
        DataRepository.getInstance().login(username, "123456", r -> {
        });
        TestBackend.waitFor(() -> AppApplication.getInstance().getAccount() != null
                && username.equals(AppApplication.getInstance().getAccount().userName));
    }

    /** Clicks (with ButterKnife's click listeners armed) and lets the screen answer. */
    public static void click(Activity screen, int id) {
        TestBackend.rearmClicks();
        screen.findViewById(id).performClick();
        TestBackend.waitFor(() -> true);
    }

    /** The class name of the screen started next. */
    public static String next(Activity screen) {
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The message of the latest alert dialog once one is showing. */
    public static Dialog awaitAlert() {
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.alert_message) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** The next toast shown. */
    public static String awaitToast() {
        TestBackend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    public static String string(int id, Object... args) {
        return AppApplication.getInstance().getString(id, args);
    }

    private WalletScreens() {
    }
}
