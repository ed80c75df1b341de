/*
 * Feeds brand names to a grid from a list of ShaixuanPopBean.Brand, one inflated TextView per
 * cell, coloured by the brand's isChoice flag. A tap flips that flag on the Brand object itself
 * and redraws, so the ticks end up in the list handed to the constructor or to setList.
 */
package com.shop.app.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.shop.app.R;
import com.shop.app.mall.bean.ShaixuanPopBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The brand cells of the filter drawer; a tap ticks or unticks the brand (ticked in the stress
 * colour).
 */
public class ShaixuanPopGvAdapter extends BaseAdapter {
    private final Context context;
    private List<ShaixuanPopBean.Brand> list;

    public ShaixuanPopGvAdapter(Context context, List<ShaixuanPopBean.Brand> list) {
        this.context = context;
        // A null list becomes an empty one, so getCount gives 0 instead of throwing.
        this.list = list == null ? new ArrayList<>() : list;
    }

    public void setList(List<ShaixuanPopBean.Brand> list) {
        this.list = list == null ? new ArrayList<>() : list;
        // The whole grid is redrawn from the new list; the list is kept, not copied.
        notifyDataSetChanged();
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
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_shopping_text, parent, false);
        }
        ShaixuanPopBean.Brand brand = list.get(position);
        // The cast holds only while the root of item_shopping_text is a TextView; a recycled view
        // is of the same kind.
        TextView text = (TextView) view;
        text.setText(brand.brand_name);
        text.setTextColor(ContextCompat.getColor(context, brand.isChoice ? R.color.default_stress_color : R.color.default_text_color));
        // The listener is set again on every bind, so a recycled cell toggles the brand now at its
        // position, not the one it showed before.
        text.setOnClickListener(v -> {
            brand.isChoice = !brand.isChoice;
            notifyDataSetChanged();
        });
        return view;
    }
}
