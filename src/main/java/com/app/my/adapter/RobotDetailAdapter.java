/*
 * ListView adapter that shows each RobotDetailBean's title as the question, with its content as
 * the answer below. The list is held by reference, so the caller changes it and calls
 * notifyDataSetChanged to refresh. getView reuses a recycled row when one is passed in and
 * otherwise inflates item_robot_detail.
 */
package com.app.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.R;
import com.app.pojo.RobotDetailBean;

import java.util.List;

/**
 * The robot's answers: each asked question with its answer below.
 */
public class RobotDetailAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<RobotDetailBean> mList;

    public RobotDetailAdapter(Context context, List<RobotDetailBean> list) {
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
        // Recycled rows carry no holder, so both text views are looked up again on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_robot_detail, parent, false);
        }
        RobotDetailBean bean = mList.get(position);
        ((TextView) convertView.findViewById(R.id.robot_ask)).setText(bean.getTitle());
        ((TextView) convertView.findViewById(R.id.robot_answer)).setText(bean.getContent());
        return convertView;
    }
}
