/*
 * Shows "you may like" products in the GridView of mall_row_grid. The constructor attaches one
 * MallyoulikeGridAdapter, and bind gives it each non-empty product list. It then calls
 * notifyDataSetChanged so the grid rebuilds its cells.
 */
package com.shop.app.base.fragment.mall.adapter.viewitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.shop.app.R;
import com.shop.app.base.fragment.mall.adapter.MallyoulikeGridAdapter;
import com.shop.app.base.fragment.mall.adapter.base.BaseViewHolder;

import common.app.base.fragment.mall.model.ProductEntity;

import java.util.List;

/**
 * "You may like" products in a two-column grid. Null or empty data keeps what is shown.
 */
public class LikeProductsViewHold extends BaseViewHolder<List<ProductEntity>> {
    private final MallyoulikeGridAdapter mAdapter;

    public LikeProductsViewHold(View itemView) {
        super(itemView);
        GridView grid = itemView.findViewById(R.id.row_grid);
        mAdapter = new MallyoulikeGridAdapter(itemView.getContext());
        // Set once here; later binds reuse this adapter instead of replacing it, so grid and
        // adapter stay paired for the holder's life.
        grid.setAdapter(mAdapter);
    }

    public static LikeProductsViewHold createInstance(Context context, ViewGroup parent, int viewType) {
        return new LikeProductsViewHold(LayoutInflater.from(context).inflate(R.layout.mall_row_grid, parent, false));
    }

    @Override
    public void bind(Context context, List<ProductEntity> data) {
        // Stored first, so the context is refreshed even when the list is null or empty.
        mContext = context;
        if (data == null || data.isEmpty()) {
            return;
        }
        mAdapter.bindData(data);
        mAdapter.notifyDataSetChanged();
    }
}
