/*
 * Shows a strip of crowdfunding activities in the shared mall_row_list layout. Unlike the rows
 * that keep one adapter, the constructor only sets a horizontal layout manager. Each bind with a
 * non-empty list attaches a fresh ActiveScoreRecyleViewAdapter built from that list.
 */
package com.shop.app.base.fragment.mall.adapter.viewitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shop.app.R;
import com.shop.app.base.fragment.mall.adapter.crowd.ActiveScoreRecyleViewAdapter;
import com.shop.app.base.fragment.mall.adapter.base.BaseViewHolder;
import com.shop.app.base.fragment.mall.adapter.bean.HotActiveVideoBean;

/**
 * The crowdfunding activities in a horizontal strip. Null or empty data keeps what is shown.
 */
public class CrowdProductsViewHold extends BaseViewHolder<HotActiveVideoBean.ActivesBean> {
    private final RecyclerView mList;

    public CrowdProductsViewHold(View itemView) {
        super(itemView);
        mList = itemView.findViewById(R.id.row_list);
        mList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    public static CrowdProductsViewHold createInstance(Context context, ViewGroup parent, int viewType) {
        return new CrowdProductsViewHold(LayoutInflater.from(context).inflate(R.layout.mall_row_list, parent, false));
    }

    @Override
    public void bind(Context context, HotActiveVideoBean.ActivesBean data) {
        mContext = context;
        // The list inside the bean is checked too, so a bean with a null or empty list also leaves
        // the strip as it was.
        if (data == null || data.getList() == null || data.getList().isEmpty()) {
            return;
        }
        // A new adapter on each bind replaces the old one wholesale, so no notify call is needed.
        mList.setAdapter(new ActiveScoreRecyleViewAdapter(context, data.getList()));
    }
}
