package com.app.my;

import com.app.R;

/**
 * The 修改登录密码 screen (opened from the wallet area; the plainest form: its title).
 */
public class ModifyPassword extends TitleScreen {
    @Override
    protected int titleRes() {
        return R.string.screen_modify_password;
    }
}
