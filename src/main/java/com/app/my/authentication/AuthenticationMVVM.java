package com.app.my.authentication;

import com.app.my.MeScreen;

/**
 * Real-name authentication.
 */
public class AuthenticationMVVM extends MeScreen {
    @Override
    protected String screenTitle() {
        return "实名认证";
    }
}
