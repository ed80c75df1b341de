package com.app.my.changeuser;

import com.app.my.MeScreen;

/**
 * Switching to another bound account.
 */
public class ChangeUserListActivity extends MeScreen {
    @Override
    protected String screenTitle() {
        return "切换账号";
    }
}
