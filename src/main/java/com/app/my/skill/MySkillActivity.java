/*
 * Supplies MeScreen with this screen's title; everything else is inherited.
 */
package com.app.my.skill;

import com.app.my.MeScreen;

/**
 * The user's skills.
 */
public class MySkillActivity extends MeScreen {
    @Override
    protected String screenTitle() {
        return "我的技能";
    }
}
