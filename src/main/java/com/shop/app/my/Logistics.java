package com.shop.app.my;

import com.app.my.MeScreen;

/**
 * The logistics of one order: the extras name the order, the express number and the product image.
 */
public class Logistics extends MeScreen {
    public static final String KEY_ORDERID_PARAM = "orderId";
    public static final String KEY_PRODUCT_NUMBER = "expressNo";
    public static final String KEY_PRODUCT_IMG = "productImg";

    @Override
    protected String screenTitle() {
        return "物流信息";
    }
}
