/*
 * Turns an array of labels into ListView cells. Each cell is one TextView showing its label and,
 * on a second line, a fixed amount of 900.00, styled through SpanString with two dimension-based
 * text sizes. Clicks are forwarded to the supplied callback with the cell's position.
 */
package com.app.base.fragment.me.wallet.item.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.R;

import common.app.utils.LogUtil;
import common.app.utils.SpanString;

import java.util.List;

public class InfoAdapter extends BaseAdapter {
    private Context mContext;
    private String[] mMeInfos;

   public  final String TAG="InfoAdapter";
    private LayoutInflater mInflater;
    private OnItemClick mOnItemClick;
    private List mList;
    public InfoAdapter(Context context, String[] meInfos,List list,OnItemClick onItemClick) {
        mContext = context;
        mMeInfos = meInfos;
        /**
         * LayoutInflater
         * 作用：用于将xml配置布局转换为View（布局）
         *
         */
        mInflater = LayoutInflater.from(context);
        mOnItemClick=onItemClick;
        mList=list;
        LogUtil.i(TAG,"InfoAdapter");

    }

    @Override
    public int getCount() {
        // A null label array yields an empty list rather than an exception.
        return mMeInfos != null ? mMeInfos.length : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the label at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            //加载一个布局
            v = mInflater.inflate(R.layout.me_wallet_info, null, false);
        }
        TextView tv = (TextView)v;
        // The label's length is passed as the offset where the appended newline and amount begin;
        // for example, "Cash" gives 4.
        tv.setText(SpanString.getSpannString(mMeInfos[position] + "\n900.00",
                tv.getTextColors(),
                mMeInfos[position].length(),
                R.color.red_FC4343,
                getTextSize(R.dimen.me_infotp),
                getTextSize(R.dimen.me_infobt)));
        // Set on every bind so a recycled view reports its current position, not the one it was
        // created for.
        tv.setOnClickListener(v1 -> {
            mOnItemClick.onItemClick(v1, position);
        });
        return tv;
    }

    public interface OnItemClick{
        void onItemClick(View view,int position);
    }
    public int getTextSize(int dimenId) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 13.6 becomes 14 and 13.4
        // becomes 13.
        return (int)(mContext.getResources().getDimension(dimenId) + 0.5);
    }
}
