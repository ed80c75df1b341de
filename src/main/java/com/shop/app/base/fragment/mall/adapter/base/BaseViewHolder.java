package com.shop.app.base.fragment.mall.adapter.base;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the mall home rows: the adapter hands each row's data to bind.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    protected Context mContext;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(Context context, T data);
}
