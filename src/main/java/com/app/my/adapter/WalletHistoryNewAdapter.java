/*
 * ListView adapter for wallet records. Each row shows the trade type name as title, the time and
 * note as description, and the amount as value. It reuses a recycled item_two_line row when one is
 * passed in and otherwise inflates a new one. The list is held by reference, so the caller
 * refreshes after changing it.
 */
package com.app.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.R;
import com.app.pojo.WalletHistory;

import java.util.List;

/**
 * Wallet records: trade type name, time and note, signed amount.
 */
public class WalletHistoryNewAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<WalletHistory.History> mList;

    public WalletHistoryNewAdapter(Context context, List<WalletHistory.History> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public WalletHistory.History getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflating with a null parent gives the row no layout params from the list, so the list
        // view applies its own.
        View view = convertView != null ? convertView : View.inflate(mContext, R.layout.item_two_line, null);
        WalletHistory.History item = mList.get(position);
        ((TextView) view.findViewById(R.id.item_title)).setText(item.typname);
        ((TextView) view.findViewById(R.id.item_desc)).setText(item.addtime + "  " + (item.remark == null ? "" : item.remark));
        ((TextView) view.findViewById(R.id.item_extra)).setText(item.number);
        return view;
    }
}
