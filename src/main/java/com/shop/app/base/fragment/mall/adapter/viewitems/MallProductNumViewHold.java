/*
 * Reuses MallInfoViewHold for the product count row, so the text comes from the same mall_home_num
 * formatting of the two totals.
 */
package com.shop.app.base.fragment.mall.adapter.viewitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.shop.app.R;

/**
 * The mall's product counts, as MallInfoViewHold shows them.
 */
public class MallProductNumViewHold extends MallInfoViewHold {

    public MallProductNumViewHold(View itemView) {
        super(itemView);
    }

    /**
     * The mall_text_row layout is needed for the inherited row_text lookup.
     */
    public static MallProductNumViewHold createInstance(Context context, ViewGroup parent, int viewType) {
        return new MallProductNumViewHold(LayoutInflater.from(context).inflate(R.layout.mall_text_row, parent, false));
    }
}
