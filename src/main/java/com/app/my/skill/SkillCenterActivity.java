/*
 * Supplies MeScreen with this screen's title; everything else is inherited.
 */
package com.app.my.skill;

import com.app.my.MeScreen;

/**
 * The skill exchange.
 */
public class SkillCenterActivity extends MeScreen {
    @Override
    protected String screenTitle() {
        return "技能中心";
    }
}
