/*
 * Wraps one private SharedPreferences file of boolean flags. getInstance creates the wrapper on
 * its first call and returns the same object afterwards.
 */
package com.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's flag store (e.g. "pattern": the gesture lock is on).
 */
public class MySharedPreferences {
    private static MySharedPreferences instance;
    private final SharedPreferences mPrefs;

    private MySharedPreferences(Context context) {
        // Only the application context is kept, so the singleton does not hold on to the context
        // passed in.
        mPrefs = context.getApplicationContext().getSharedPreferences("app_flags", Context.MODE_PRIVATE);
    }

    /**
     * synchronized, so two first calls on different threads cannot create two instances.
     */
    public static synchronized MySharedPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new MySharedPreferences(context);
        }
        return instance;
    }

    public boolean getBoolean(String key) {
        // A key that was never written reads as false.
        return mPrefs.getBoolean(key, false);
    }
}
