package com.app.my.settingsecurity;

import com.app.R;
import com.app.my.TitleScreen;

/**
 * The 验证手机 screen (opened from the wallet area; the plainest form: its title).
 */
public class CheckPhoneActivity extends TitleScreen {
    @Override
    protected int titleRes() {
        return R.string.screen_check_phone;
    }
}
