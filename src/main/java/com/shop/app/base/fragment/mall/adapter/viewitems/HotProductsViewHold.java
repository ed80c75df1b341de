/*
 * Lays hot products out in a GridView from the mall_row_grid layout. One
 * NewProductsGridViewAdapter is created with the holder and kept. Each bind unwraps the product
 * list from the HotsBean, hands it to that adapter and redraws.
 */
package com.shop.app.base.fragment.mall.adapter.viewitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.shop.app.R;
import com.shop.app.base.fragment.mall.adapter.base.BaseViewHolder;
import com.shop.app.base.fragment.mall.adapter.bean.HotActiveVideoBean;
import com.shop.app.base.fragment.mall.adapter.hot.NewProductsGridViewAdapter;

/**
 * The hot products in a two-column grid. Null or empty data keeps what is shown.
 */
public class HotProductsViewHold extends BaseViewHolder<HotActiveVideoBean.HotsBean> {
    private final NewProductsGridViewAdapter mAdapter;

    public HotProductsViewHold(View itemView) {
        super(itemView);
        // The grid is found by row_grid, so this holder needs the grid layout, not mall_row_list.
        GridView grid = itemView.findViewById(R.id.row_grid);
        mAdapter = new NewProductsGridViewAdapter(itemView.getContext());
        grid.setAdapter(mAdapter);
    }

    public static HotProductsViewHold createInstance(Context context, ViewGroup parent, int viewType) {
        return new HotProductsViewHold(LayoutInflater.from(context).inflate(R.layout.mall_row_grid, parent, false));
    }

    @Override
    public void bind(Context context, HotActiveVideoBean.HotsBean data) {
        mContext = context;
        // Both the bean and its list must be present and non-empty before the adapter is touched.
        if (data == null || data.getList() == null || data.getList().isEmpty()) {
            return;
        }
        mAdapter.bindData(data.getList());
        mAdapter.notifyDataSetChanged();
    }
}
