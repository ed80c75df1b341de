/*
 * Gives each RecyclerView row a top offset equal to the topSpace of the ViewDataItem at its
 * position. It reads the list passed to the constructor, which it keeps rather than copies.
 */
package com.shop.app.base.fragment.mall.adapter.manager;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.shop.app.base.fragment.mall.adapter.base.ViewDataItem;

import java.util.List;

/**
 * Sets the gap above each row to its item's topSpace.
 */
public class ViewItemDivider extends RecyclerView.ItemDecoration {
    private final List<ViewDataItem> mDatas;

    public ViewItemDivider(List<ViewDataItem> datas) {
        mDatas = datas;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Returns -1 (NO_POSITION) for a view without a layout position.
        int position = parent.getChildLayoutPosition(view);
        // An out-of-range position gets 0. For example, position 3 with topSpace 20 gets
        // outRect.top = 20 px, and the other sides stay unchanged.
        outRect.top = position >= 0 && position < mDatas.size() ? mDatas.get(position).topSpace : 0;
    }
}
