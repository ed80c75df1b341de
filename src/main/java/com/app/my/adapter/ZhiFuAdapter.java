/*
 * ListView adapter listing the pay ways by name. It reuses or inflates an item_two_line row, and
 * getItem returns the pay way itself, so a clicked position maps straight to one way. The list is
 * held by reference.
 */
package com.app.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.R;

import common.app.pojo.RechargeWay;

import java.util.List;

/**
 * The pay ways to choose from, by name.
 */
public class ZhiFuAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<RechargeWay.PayWal> mList;

    public ZhiFuAdapter(Context context, List<RechargeWay.PayWal> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public RechargeWay.PayWal getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the title is set, so the description and extra text views keep their layout
        // defaults.
        View view = convertView != null ? convertView : View.inflate(mContext, R.layout.item_two_line, null);
        ((TextView) view.findViewById(R.id.item_title)).setText(mList.get(position).name);
        return view;
    }
}
