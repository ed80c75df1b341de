/*
 * Gives category pages their own holder type for top adverts, while every view lookup and bind
 * step is inherited from FDTopAdvsViewHold.
 */
package com.shop.app.base.fragment.mall.adapter.viewitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.shop.app.R;

/**
 * The advert pictures shown above a category, as FDTopAdvsViewHold shows them.
 */
public class MallCategoryTopAdvViewHold extends FDTopAdvsViewHold {

    public MallCategoryTopAdvViewHold(View itemView) {
        super(itemView);
    }

    /**
     * Inflates the same mall_row_list layout the parent needs for its row_title and row_list
     * lookups.
     */
    public static MallCategoryTopAdvViewHold createInstance(Context context, ViewGroup parent, int viewType) {
        return new MallCategoryTopAdvViewHold(LayoutInflater.from(context).inflate(R.layout.mall_row_list, parent, false));
    }
}
