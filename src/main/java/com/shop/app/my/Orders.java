package com.shop.app.my;

import com.app.my.MeScreen;

/**
 * The user's orders; the extra "pd" picks the tab (0 all, 1 to pay, 2 to send, 3 to receive, 4 to rate), "is_offline" 1 the offline orders.
 */
public class Orders extends MeScreen {
    @Override
    protected String screenTitle() {
        return "我的订单";
    }
}
