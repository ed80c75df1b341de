/*
 * Builds a mall row from the mall_row_list layout and fills its horizontal list with categories.
 * createInstance inflates the row, and the constructor wires one MallCategoryAdapter to the list
 * only once. Each later bind hands the new list to that same adapter and asks it to redraw, so the
 * holder can be rebound as the RecyclerView recycles it.
 */
package com.shop.app.base.fragment.mall.adapter.viewitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import com.shop.app.base.fragment.mall.adapter.MallCategoryAdapter;
import com.shop.app.mall.bean.CategoryBean;
import java.util.List;

import com.shop.app.R;
import com.shop.app.base.fragment.mall.adapter.base.BaseViewHolder;

/**
 * The categories as a horizontal strip. Null or empty data keeps what is shown.
 */
public class CategorysViewHold extends BaseViewHolder<List<CategoryBean>> {
    private final TextView mTitle;
    private final MallCategoryAdapter mAdapter;

    /**
     * The layout must hold row_title and row_list; if row_list is missing, setLayoutManager fails
     * on null.
     */
    public CategorysViewHold(View itemView) {
        super(itemView);
        mTitle = itemView.findViewById(R.id.row_title);
        RecyclerView list = itemView.findViewById(R.id.row_list);
        list.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new MallCategoryAdapter(itemView.getContext());
        list.setAdapter(mAdapter);
    }

    public static CategorysViewHold createInstance(Context context, ViewGroup parent, int viewType) {
        return new CategorysViewHold(LayoutInflater.from(context).inflate(R.layout.mall_row_list, parent, false));
    }

    @Override
    public void bind(Context context, List<CategoryBean> data) {
        // The context is stored before the empty check, so even an empty bind updates it.
        mContext = context;
        if (data == null || data.isEmpty()) {
            return;
        }
        mAdapter.bind(data);
        // Redraws every item, since the adapter is given no finer change notice.
        mAdapter.notifyDataSetChanged();
    }
}
