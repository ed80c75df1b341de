/*
 * Robolectric tests of WelcomActivity's first launch: the privacy dialog and its agree and
 * disagree buttons, the agreement links inside its text, the fetched config stored in SpUtil, and
 * the splash fragment that opens the main activity. The last test changes the backend's shared
 * ConfigModule.config and restores it afterward so that later tests see the usual values.
 */
package com.app.base.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.app.R;
import com.app.TestBackend;
import com.app.lg4e.ui.fragment.splash.SplashFragment;

import backend.ConfigModule;
import common.app.my.agreement.AgreementWeb;
import common.app.utils.PreferenceManager;
import common.app.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WelcomActivityTest {
    static {
        TestBackend.start();
    }

    private static ActivityController<WelcomActivity> launch() {
        // A launcher intent, built as the system would for a cold start.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClass(RuntimeEnvironment.getApplication(), WelcomActivity.class);
        return Robolectric.buildActivity(WelcomActivity.class, intent).setup();
    }

    @Test
    public void firstLaunchAgreeStoresConsentSavesConfigAndOpensSplash() {
        ActivityController<WelcomActivity> controller = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.agree).performClick();

        assertTrue(PreferenceManager.isAgreePrivacyPolicy(controller.get()));
        TestBackend.waitFor(() -> !SpUtil.getConfig().isEmpty());
        // These values come from the backend's config, saved once consent lets the fetch run.
        assertEquals("wx_test_appid", SpUtil.getShareWXAppid());
        assertEquals("qq_test_appid", SpUtil.getShareQQAppid());
        assertEquals("5222", SpUtil.getDkh());
        assertEquals(15, SpUtil.getVideoMaxTime());
        assertTrue(controller.get().getSupportFragmentManager().getFragments().get(0) instanceof SplashFragment);

        // Advances the clock by two seconds so the splash fragment's delayed start of the main
        // activity fires.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(SplashFragment.MAIN_ACTIVITY, next.getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void disagreeLeavesWithoutConsentAndLaterLaunchSkipsTheDialog() {
        ActivityController<WelcomActivity> controller = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.notAgree).performClick();
        assertTrue(controller.get().isFinishing());
        // Disagreeing closes the screen and stores no consent.
        assertFalse(PreferenceManager.isAgreePrivacyPolicy(controller.get()));

        PreferenceManager.setAgreePrivacyPolicy(controller.get());
        // Clears the recorded dialogs, so a null latest dialog proves the second launch raised
        // none.
        ShadowDialog.reset();
        ActivityController<WelcomActivity> second = launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(second.get().getSupportFragmentManager().getFragments().get(0) instanceof SplashFragment);
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        ActivityController<WelcomActivity> controller = launch();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.textContent);
        ClickableSpan[] spans = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        // The dialog text holds three spans in order; the middle one is expected to open no
        // screen, hence null.
        String[] types = {"register", null, "private"};
        for (int i = 0; i < types.length; i++) {
            spans[i].onClick(content);
            Intent intent = shadowOf(controller.get()).getNextStartedActivity();
            if (types[i] == null) {
                assertNull(intent);
                continue;
            }
            assertEquals(AgreementWeb.class.getName(), intent.getComponent().getClassName());
            assertEquals(types[i], intent.getStringExtra("type"));
        }
    }

    @Test
    public void configClampsMaxToMinAndKeepsFieldsThatComeBlank() {
        SpUtil.saveShareWXAppid("kept");
        // A blank app id from the server must not overwrite the saved one.
        ConfigModule.config.put("wx_open_appid", "");
        ConfigModule.config.put("short_video_time_min", 10);
        // Example: min 10 with max 5 stores max as 10, clamped up to the minimum.
        ConfigModule.config.put("short_video_time_max", 5);
        try {
            // Consent is recorded first, so the launch skips the dialog and fetches the config
            // straight away.
            PreferenceManager.setAgreePrivacyPolicy(RuntimeEnvironment.getApplication());
            launch();
            TestBackend.waitFor(() -> !SpUtil.getConfig().isEmpty());
            assertEquals(10, SpUtil.getVideoMinTime());
            assertEquals(10, SpUtil.getVideoMaxTime());
            assertEquals("kept", SpUtil.getShareWXAppid());
        } finally {
            // Restores the shared backend config whether or not the assertions pass.
            ConfigModule.config.put("wx_open_appid", "wx_test_appid");
            ConfigModule.config.put("short_video_time_min", 3);
            ConfigModule.config.put("short_video_time_max", 15);
        }
    }
}
