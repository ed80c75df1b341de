package com.shop.app.base.fragment.mall.adapter.base;

/**
 * One row of the mall home: its view type, its data (null until it arrives) and the gap above it.
 */
public class ViewDataItem<T> {
    public int viewType;
    public T data;
    public int topSpace;

    public ViewDataItem(int viewType, int topSpace) {
        this.viewType = viewType;
        this.topSpace = topSpace;
    }
}
