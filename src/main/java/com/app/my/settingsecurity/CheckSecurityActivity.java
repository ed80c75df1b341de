package com.app.my.settingsecurity;

import com.app.R;
import com.app.my.TitleScreen;

/**
 * The 密保问题 screen (opened from the wallet area; the plainest form: its title).
 */
public class CheckSecurityActivity extends TitleScreen {
    @Override
    protected int titleRes() {
        return R.string.screen_check_security;
    }
}
