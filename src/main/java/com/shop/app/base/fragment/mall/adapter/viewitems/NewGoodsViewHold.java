/*
 * Shows today's new products in a horizontal strip from mall_row_list. The constructor builds the
 * layout manager and one MallTodayNewGoodsAdapter only once. Each bind passes a non-empty product
 * list to that adapter and redraws, so the holder can be rebound as the RecyclerView recycles it.
 */
package com.shop.app.base.fragment.mall.adapter.viewitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import com.shop.app.base.fragment.mall.adapter.MallTodayNewGoodsAdapter;
import common.app.base.fragment.mall.model.ProductEntity;
import java.util.List;

import com.shop.app.R;
import com.shop.app.base.fragment.mall.adapter.base.BaseViewHolder;

/**
 * Today's new products in a horizontal strip. Null or empty data keeps what is shown.
 */
public class NewGoodsViewHold extends BaseViewHolder<List<ProductEntity>> {
    private final TextView mTitle;
    private final MallTodayNewGoodsAdapter mAdapter;

    /**
     * Needs row_title and row_list in the inflated layout. The adapter takes the item view's
     * context.
     */
    public NewGoodsViewHold(View itemView) {
        super(itemView);
        mTitle = itemView.findViewById(R.id.row_title);
        RecyclerView list = itemView.findViewById(R.id.row_list);
        list.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new MallTodayNewGoodsAdapter(itemView.getContext());
        list.setAdapter(mAdapter);
    }

    public static NewGoodsViewHold createInstance(Context context, ViewGroup parent, int viewType) {
        return new NewGoodsViewHold(LayoutInflater.from(context).inflate(R.layout.mall_row_list, parent, false));
    }

    @Override
    public void bind(Context context, List<ProductEntity> data) {
        // Stored before the check, so even an empty bind updates the context.
        mContext = context;
        if (data == null || data.isEmpty()) {
            return;
        }
        mAdapter.bind(data);
        mAdapter.notifyDataSetChanged();
    }
}
