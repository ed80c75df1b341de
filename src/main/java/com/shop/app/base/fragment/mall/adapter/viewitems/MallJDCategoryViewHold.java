/*
 * Shows category entries as a horizontal scrolling list inside one home-page row, with
 * HomeJdClassAdapter drawing the items. createInstance inflates the row layout and the constructor
 * finds its views; bind then fills the list.
 */
package com.shop.app.base.fragment.mall.adapter.viewitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shop.app.R;
import com.shop.app.base.fragment.mall.adapter.HomeJdClassAdapter;
import com.shop.app.base.fragment.mall.adapter.base.BaseViewHolder;

import common.app.base.view.RoundImageView;
import common.app.pojo.JdCategoryBean;

import java.util.List;

public class MallJDCategoryViewHold extends BaseViewHolder<List<JdCategoryBean>> {
    private HomeJdClassAdapter mAdapter;
    RoundImageView categoryImg;
    RecyclerView categoryList;
    RelativeLayout category_lin;

    /**
     * The type argument is not used, so every instance inflates the same layout.
     */
    public static MallJDCategoryViewHold createInstance(Context context, ViewGroup parent, int type) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.mall_category_product, parent, false);
        return new MallJDCategoryViewHold(itemView);
    }

    @Override
    public void bind(Context context, List<JdCategoryBean> data) {
        // A null list returns early and leaves whatever an earlier bind showed. An empty list
        // still goes through and shows no items.
        if (data == null) {
            return;
        }
        // A new layout manager and a new adapter are made on every bind, so each bind replaces the
        // old list in full rather than updating it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);

        categoryList.setLayoutManager(linearLayoutManager);
        mAdapter = new HomeJdClassAdapter(context);
        mAdapter.bindData(data);
        categoryList.setAdapter(mAdapter);

    }

    public MallJDCategoryViewHold(View view) {
        super(view);
        categoryList = view.findViewById(R.id.category_list);
        categoryImg = view.findViewById(R.id.category_img);
        category_lin = view.findViewById(R.id.category_lin);
    }
}
