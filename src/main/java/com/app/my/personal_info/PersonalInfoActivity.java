/*
 * Supplies MeScreen with this screen's title; everything else is inherited.
 */
package com.app.my.personal_info;

import com.app.my.MeScreen;

/**
 * The user's profile.
 */
public class PersonalInfoActivity extends MeScreen {
    @Override
    protected String screenTitle() {
        return "个人资料";
    }
}
