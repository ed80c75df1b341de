package com.shop.app.mall;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.app.TestBackend;
import com.app.model.DataRepository;

import common.app.AppApplication;

/**
 * Helpers of the shopping tests: log in the seeded account, pull a pull-to-refresh layout, lay a
 * view out so its rows exist.
 */
public final class ShoppingKit {

    public static void login() {
        DataRepository.getInstance().login("test", "123456", r -> {
        });
        TestBackend.waitFor(() -> AppApplication.getInstance().getAccount() != null);
    }

    /** Drags the view by dy (down positive: refresh; up negative: load more) and lets go. */
    public static void pull(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 1000, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 1000 + dy * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 1000 + dy, 0));
    }

    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    private ShoppingKit() {
    }
}
