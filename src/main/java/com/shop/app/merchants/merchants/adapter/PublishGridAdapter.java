/*
 * Grid adapter for a list of pictures plus a trailing add slot. getCount counts that slot, getView
 * draws it wherever the position equals the list size, and getItem returns null for it. The list
 * is the caller's own object, so changes to it appear only after the caller notifies the adapter.
 */
package com.shop.app.merchants.merchants.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import common.app.my.localalbum.bean.LocalFile;
import common.app.utils.AllUtils;
import common.app.utils.GlideUtil;

import java.util.List;

/**
 * The pictures of a list in a grid, followed by an "add" cell while the list holds fewer than
 * max pictures.
 */
public class PublishGridAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<LocalFile> mList;
    /**
     * Defaults to 9. Example: with 9 pictures getCount is 9 and no add cell shows; with 3 pictures
     * it is 4, and position 3 is the add cell.
     */
    private int mMax = 9;

    public PublishGridAdapter(Context context, List<LocalFile> list) {
        mContext = context;
        mList = list;
    }

    public void setMax(int max) {
        mMax = max;
    }

    @Override
    public int getCount() {
        return mList.size() < mMax ? mList.size() + 1 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return position < mList.size() ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Builds a fresh 80dp-high view on every call, without reusing convertView.
        ImageView image = new ImageView(mContext);
        image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AllUtils.dip2px(mContext, 80)));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (position == mList.size()) {
            image.setScaleType(ImageView.ScaleType.CENTER);
            image.setImageResource(android.R.drawable.ic_input_add);
        } else {
            LocalFile file = mList.get(position);
            String thumbnail = file.getThumbnailUri();
            // A local file shows its thumbnail when it has one. A file marked ishttp, or one
            // without a thumbnail, loads its original URI instead.
            GlideUtil.showImg(mContext, !file.ishttp() && !TextUtils.isEmpty(thumbnail) ? thumbnail : file.getOriginalUri(), image);
        }
        return image;
    }
}
