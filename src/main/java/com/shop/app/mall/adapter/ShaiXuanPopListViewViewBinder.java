/*
 * Binds one filter property in a multitype list: the holder shows the property's name, and each
 * bind makes a new grid adapter to list its values. A tap flips isChoice on the PropValue object
 * itself, so the choices live in the ShaixuanPopBean data and survive rebinding. After each tap
 * the grid redraws its colors.
 */
package com.shop.app.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.shop.app.R;
import com.shop.app.mall.bean.ShaixuanPopBean;
import com.shop.app.ui.multitype.ItemViewBinder;

import common.app.ui.view.NoScrollGridView;

/**
 * One property of the filter drawer: its name and a grid of its values; a tap ticks or unticks a
 * value.
 */
public class ShaiXuanPopListViewViewBinder extends ItemViewBinder<ShaixuanPopBean.Prop, ShaiXuanPopListViewViewBinder.ViewHolder> {
    private final Context context;

    public ShaiXuanPopListViewViewBinder(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_shaixuan_prop, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ShaixuanPopBean.Prop item) {
        holder.name.setText(item.prop_name);
        // A fresh adapter per bind keeps each recycled holder's grid tied to the property it
        // currently shows.
        holder.values.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // A null value list counts as empty, so the grid shows nothing for that property.
                return item.ext_prop_values == null ? 0 : item.ext_prop_values.size();
            }

            @Override
            public Object getItem(int position) {
                return item.ext_prop_values.get(position);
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
                ShaixuanPopBean.PropValue value = item.ext_prop_values.get(position);
                TextView text = (TextView) view;
                text.setText(value.prop_value);
                // Chosen values use the stress color, the rest the default text color.
                text.setTextColor(ContextCompat.getColor(context, value.isChoice ? R.color.default_stress_color : R.color.default_text_color));
                text.setOnClickListener(v -> {
                    // Example: tapping a chosen value unticks it. Nothing clears the other values,
                    // so several values of one property can be chosen at once.
                    value.isChoice = !value.isChoice;
                    notifyDataSetChanged();
                });
                return view;
            }
        });
    }

    /**
     * Holds the name text and the value grid, both looked up once per inflated item.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final NoScrollGridView values;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.prop_name);
            values = view.findViewById(R.id.prop_values);
        }
    }
}
