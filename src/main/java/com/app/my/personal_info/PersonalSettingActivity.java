/*
 * Supplies MeScreen with this screen's title; everything else is inherited.
 */
package com.app.my.personal_info;

import com.app.my.MeScreen;

/**
 * The user's settings.
 */
public class PersonalSettingActivity extends MeScreen {
    @Override
    protected String screenTitle() {
        return "设置";
    }
}
