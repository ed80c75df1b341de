/*
 * Adapter for a list of brands. bindData swaps in the caller's list, and each row shows the brand
 * name and loads the logo through GlideUtil. A row is reused when the list view passes one back,
 * and its text and image are set again.
 */
package com.shop.app.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.shop.app.R;
import com.shop.app.mall.bean.BrandBean;

import common.app.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Brand rows: logo and name. Holds the caller's list.
 */
public class BrandAdapter extends BaseAdapter {
    private final Context context;
    private List<BrandBean> list = new ArrayList<>();

    public BrandAdapter(Context context) {
        this.context = context;
    }

    public void bindData(List<BrandBean> data) {
        // The caller's list is kept, not copied, so later changes to it show once the adapter is
        // notified.
        list = data;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_brand, parent, false);
        }
        BrandBean bean = list.get(position);
        ((TextView) view.findViewById(R.id.brand_name)).setText(bean.getBrand_name());
        GlideUtil.showImg(context, bean.getLogo(), (ImageView) view.findViewById(R.id.brand_logo));
        return view;
    }
}
