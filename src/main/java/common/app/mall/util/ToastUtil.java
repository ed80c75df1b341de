/*
 * Shows a short toast from text or a string resource, using the application context so no activity
 * is needed.
 */
package common.app.mall.util;

import android.widget.Toast;

import common.app.AppApplication;

/**
 * Short toasts shown with the application context.
 */
public class ToastUtil {

    public static void showToast(String msg) {
        Toast.makeText(AppApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId) {
        Toast.makeText(AppApplication.getInstance(), resId, Toast.LENGTH_SHORT).show();
    }
}
