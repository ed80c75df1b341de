/*
 * ListView adapter that shows one RobotRequestBean title per row. The list is held by reference,
 * and the caller refreshes the view after changing it. getView reuses a recycled row when one is
 * passed in and otherwise inflates item_robot_request.
 */
package com.app.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.R;
import com.app.pojo.RobotRequestBean;

import java.util.List;

/**
 * The robot's question list: one title per row.
 */
public class RobotRequestAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<RobotRequestBean> mList;

    public RobotRequestAdapter(Context context, List<RobotRequestBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a missing row is inflated. A reused row keeps its layout, and only the title text
        // is overwritten.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_robot_request, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.robot_question)).setText(mList.get(position).getTitle());
        return convertView;
    }
}
