package com.kepler.jd.login;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.kepler.jd.sdk.hybrid.webview.JDWebC;

/**
 * Stand-in for KeplerApiManager of the JD Kepler SDK, which is not served. Initialising keeps the
 * app key (an empty key fails); opening a page hands the URL to the device (ACTION_VIEW) and
 * reports each step through OpenAppAction, as the SDK does when no JD app is installed.
 */
public class KeplerApiManager extends KeplerApiBaseManager {
    /** Statuses reported to OpenAppAction. */
    static final int START_LOADING = 1, OPENED_WITHOUT_JD_APP = 4, NOT_OPENED = 5;
    private static final KeplerApiManager INSTANCE = new KeplerApiManager();

    public static void asyncInitSdk(Application application, String appKey, String appSecret, String extra,
                                    AsyncInitListener listener, JDWebC webClient) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(appKey)) {
                listener.onFailure();
                return;
            }
            KeplerApiBaseManager.appKey = appKey;
            listener.onSuccess();
        });
    }

    public static KeplerApiManager getWebViewService() {
        return INSTANCE;
    }

    /** The key the SDK was initialised with, or null. */
    public static String getAppKey() {
        return appKey;
    }

    public void openJDUrlPage(String url, KeplerAttachParameter parameter, Context context,
                              OpenAppAction action, int timeout) {
        action.onStatus(START_LOADING);
        if (!canOpenWebViewPage() || TextUtils.isEmpty(url)) {
            action.onStatus(NOT_OPENED);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            action.onStatus(OPENED_WITHOUT_JD_APP);
        } catch (ActivityNotFoundException e) {
            action.onStatus(NOT_OPENED);
        }
    }
}
