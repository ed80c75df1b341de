/*
 * Adapter that shows search words, one TextView per row from the item_shopping_text layout,
 * reusing any row the list view passes back. bindData replaces the list with the caller's own
 * list.
 */
package com.shop.app.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.shop.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history, one word a row. Holds the caller's list.
 */
public class SeachHistoryListAdapter extends BaseAdapter {
    private final Context context;
    private List<String> list = new ArrayList<>();

    public SeachHistoryListAdapter(Context context) {
        this.context = context;
    }

    public void bindData(List<String> data) {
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
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_shopping_text, parent, false);
        }
        ((TextView) view).setText(list.get(position));
        return view;
    }
}
