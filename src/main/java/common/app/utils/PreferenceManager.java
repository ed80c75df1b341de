package common.app.utils;

import android.content.Context;

/**
 * Whether the user agreed to the privacy policy (asked on the first launch).
 */
public class PreferenceManager {
    private static final String NAME = "app_privacy";
    private static final String KEY_AGREE = "agree_privacy_policy";

    public static boolean isAgreePrivacyPolicy(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean(KEY_AGREE, false);
    }

    public static void setAgreePrivacyPolicy(Context context) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_AGREE, true).apply();
    }
}
