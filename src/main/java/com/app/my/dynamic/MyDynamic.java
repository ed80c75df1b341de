package com.app.my.dynamic;

import com.app.my.MeScreen;

/**
 * The user's own posts.
 */
public class MyDynamic extends MeScreen {
    @Override
    protected String screenTitle() {
        return "我的动态";
    }
}
