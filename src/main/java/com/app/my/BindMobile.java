package com.app.my;

import com.app.R;

/**
 * The 绑定手机 screen (opened from the wallet area; the plainest form: its title).
 */
public class BindMobile extends TitleScreen {
    @Override
    protected int titleRes() {
        return R.string.screen_bind_mobile;
    }
}
