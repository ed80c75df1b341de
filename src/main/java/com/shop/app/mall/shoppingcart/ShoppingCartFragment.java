package com.shop.app.mall.shoppingcart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.shop.app.R;

import common.app.ActivityRouter;
import common.app.base.base.BaseFragment;

/**
 * The cart screen: the cart tab of the main screen, or its own screen through getIntent. Nothing
 * in the app fills a cart yet, so it shows its title and the empty cart.
 */
public class ShoppingCartFragment extends BaseFragment {

    public static Intent getIntent(Context context) {
        return ActivityRouter.getIntent(context, ShoppingCartFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shopping_cart, container, false);
    }
}
