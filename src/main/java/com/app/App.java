package com.app;

import common.app.AppApplication;

/**
 * The app's Application: Android creates it first.
 */
public class App extends AppApplication {

    public static App getInstance() {
        return (App) AppApplication.getInstance();
    }

    /**
     * Starts the outside SDKs once the user has agreed to the privacy policy.
     */
    public void sdkinit() {
    }
}
