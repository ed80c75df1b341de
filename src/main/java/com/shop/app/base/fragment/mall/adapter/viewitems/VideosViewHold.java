/*
 * Shows videos in the horizontal RecyclerView of mall_row_list. The constructor only sets the
 * layout manager. Each bind with a non-empty video list installs a new VideosRecyleViewAdapter
 * built from that list and the bind context.
 */
package com.shop.app.base.fragment.mall.adapter.viewitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shop.app.R;
import com.shop.app.base.fragment.mall.adapter.videos.VideosRecyleViewAdapter;
import com.shop.app.base.fragment.mall.adapter.base.BaseViewHolder;
import com.shop.app.base.fragment.mall.adapter.bean.HotActiveVideoBean;

/**
 * The videos in a horizontal strip. Null or empty data keeps what is shown.
 */
public class VideosViewHold extends BaseViewHolder<HotActiveVideoBean.VideosBean> {
    private final RecyclerView mList;

    public VideosViewHold(View itemView) {
        super(itemView);
        mList = itemView.findViewById(R.id.row_list);
        mList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    public static VideosViewHold createInstance(Context context, ViewGroup parent, int viewType) {
        return new VideosViewHold(LayoutInflater.from(context).inflate(R.layout.mall_row_list, parent, false));
    }

    @Override
    public void bind(Context context, HotActiveVideoBean.VideosBean data) {
        mContext = context;
        // The list inside VideosBean must exist and hold items; otherwise the current adapter, if
        // any, stays.
        if (data == null || data.getList() == null || data.getList().isEmpty()) {
            return;
        }
        // Replacing the adapter resets the strip with the new list, so no notify call is needed.
        mList.setAdapter(new VideosRecyleViewAdapter(context, data.getList()));
    }
}
