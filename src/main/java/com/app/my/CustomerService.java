/*
 * A screen that only shows the title 联系客服, built entirely by MeScreen.
 */
package com.app.my;

/**
 * Customer service.
 */
public class CustomerService extends MeScreen {
    @Override
    protected String screenTitle() {
        return "联系客服";
    }
}
