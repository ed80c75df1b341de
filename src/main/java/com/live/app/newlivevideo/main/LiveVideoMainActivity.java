/*
 * Shows the live video home as a plain MeScreen titled "直播".
 */
package com.live.app.newlivevideo.main;

import com.app.my.MeScreen;

/**
 * The live video home.
 */
public class LiveVideoMainActivity extends MeScreen {
    @Override
    protected String screenTitle() {
        return "直播";
    }
}
