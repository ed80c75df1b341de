package com.shop.app.my;

import com.app.my.MeScreen;

/**
 * The user's favourites: products, or shops when the extra "type" is 1.
 */
public class Collection extends MeScreen {
    @Override
    protected String screenTitle() {
        return getIntent().getIntExtra("type", 0) == 1 ? "店铺收藏" : "商品收藏";
    }
}
