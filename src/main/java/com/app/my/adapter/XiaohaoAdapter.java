/*
 * ListView adapter for sub-accounts. Each row shows the nickname and user id and has a switch
 * button and a delete button. These report the row's position through the OnClick listener. The
 * listener can be set at any time, and while none is set, taps on the buttons do nothing.
 */
package com.app.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.R;
import com.app.pojo.ChangeUserBean;

import java.util.List;

/**
 * Sub-accounts: name and account with "switch to" and "delete" buttons.
 */
public class XiaohaoAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<ChangeUserBean> mList;
    /**
     * Set after construction through setOnClick, and null until then, which is why each button
     * checks it.
     */
    private OnClick mOnClick;

    /**
     * Both callbacks receive the list position, which the caller maps back to an account through
     * getItem.
     */
    public interface OnClick {
        void onDel(int pos);

        void onChange(int pos);
    }

    public XiaohaoAdapter(Context context, List<ChangeUserBean> list) {
        mContext = context;
        mList = list;
    }

    public void setOnClick(OnClick onClick) {
        mOnClick = onClick;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public ChangeUserBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : View.inflate(mContext, R.layout.item_sub_account, null);
        ChangeUserBean item = mList.get(position);
        ((TextView) view.findViewById(R.id.item_title)).setText(item.getNickname());
        ((TextView) view.findViewById(R.id.item_desc)).setText(item.getUserId());
        // The listeners are attached again on every getView call, so a recycled row reports its
        // current position, not the one it was first built for.
        view.findViewById(R.id.sub_change).setOnClickListener(v -> {
            if (mOnClick != null) {
                mOnClick.onChange(position);
            }
        });
        view.findViewById(R.id.sub_delete).setOnClickListener(v -> {
            if (mOnClick != null) {
                mOnClick.onDel(position);
            }
        });
        return view;
    }
}
