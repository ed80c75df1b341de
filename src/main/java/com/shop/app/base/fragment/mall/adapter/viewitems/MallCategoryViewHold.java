/*
 * Adds a separate holder type for mall categories. All of its behaviour, including the single
 * adapter and the empty-list check, comes from CategorysViewHold.
 */
package com.shop.app.base.fragment.mall.adapter.viewitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.shop.app.R;

/**
 * The mall categories, as CategorysViewHold shows them.
 */
public class MallCategoryViewHold extends CategorysViewHold {

    public MallCategoryViewHold(View itemView) {
        super(itemView);
    }

    /**
     * Must inflate a layout with row_title and row_list, since the inherited constructor looks
     * both up.
     */
    public static MallCategoryViewHold createInstance(Context context, ViewGroup parent, int viewType) {
        return new MallCategoryViewHold(LayoutInflater.from(context).inflate(R.layout.mall_row_list, parent, false));
    }
}
