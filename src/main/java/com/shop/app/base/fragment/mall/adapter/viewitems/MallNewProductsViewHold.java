/*
 * Shows the newest products as a horizontal strip with a title above it, using mall_row_list. The
 * constructor attaches one MallNewGoodsAdapter. When bind gets a bean whose list has items, it
 * first shows the title and sets it from the bean's count, then passes the list to the adapter and
 * redraws.
 */
package com.shop.app.base.fragment.mall.adapter.viewitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import com.shop.app.base.fragment.mall.adapter.MallNewGoodsAdapter;
import com.shop.app.base.fragment.mall.adapter.bean.BaseMallNewProductBean;

import com.shop.app.R;
import com.shop.app.base.fragment.mall.adapter.base.BaseViewHolder;

/**
 * The new products in a horizontal strip, titled with how many there are. Null or empty data keeps what is shown.
 */
public class MallNewProductsViewHold extends BaseViewHolder<BaseMallNewProductBean> {
    private final TextView mTitle;
    private final MallNewGoodsAdapter mAdapter;

    public MallNewProductsViewHold(View itemView) {
        super(itemView);
        mTitle = itemView.findViewById(R.id.row_title);
        RecyclerView list = itemView.findViewById(R.id.row_list);
        list.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new MallNewGoodsAdapter(itemView.getContext());
        list.setAdapter(mAdapter);
    }

    public static MallNewProductsViewHold createInstance(Context context, ViewGroup parent, int viewType) {
        return new MallNewProductsViewHold(LayoutInflater.from(context).inflate(R.layout.mall_row_list, parent, false));
    }

    @Override
    public void bind(Context context, BaseMallNewProductBean data) {
        mContext = context;
        if (data == null || data.getList() == null || data.getList().isEmpty()) {
            return;
        }
        // The title is made visible only here, so a row bound only with empty data keeps whatever
        // visibility the layout gave it.
        mTitle.setVisibility(View.VISIBLE);
        // A null count becomes "0", so the title reads zero rather than failing. The number comes
        // from getNum, not from the list size, so the two can differ.
        mTitle.setText(context.getString(R.string.mall_home_new_title, data.getNum() == null ? "0" : data.getNum()));
        mAdapter.bind(data.getList());
        mAdapter.notifyDataSetChanged();
    }
}
