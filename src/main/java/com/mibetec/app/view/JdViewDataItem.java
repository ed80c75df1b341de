/*
 * Pairs a view type with either its row data or, through the second constructor, a top gap in
 * pixels, in which case data stays null.
 */
package com.mibetec.app.view;

public class JdViewDataItem<T> {
    public int viewType;
    public T data;
    public int topSpace;

    public JdViewDataItem(int viewType, T data) {
        this.viewType = viewType;
        this.data = data;
    }

    public JdViewDataItem(int viewType, int topSpace) {
        this.viewType = viewType;
        this.topSpace = topSpace;
    }
}
