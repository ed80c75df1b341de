package com.app;

import com.mibetec.app.JDApplication;

import common.app.AppApplication;
import common.app.ErrorPush;

/**
 * The app's Application: Android creates it first.
 */
public class App extends AppApplication {

    public static App getInstance() {
        return (App) AppApplication.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ErrorPush.PUSH_ERROR_ENABLE = true;
    }

    /**
     * Starts the outside SDKs once the user has agreed to the privacy policy.
     */
    public void sdkinit() {
        new JDApplication().init(this, getString(R.string.jd_app_key));
    }
}
