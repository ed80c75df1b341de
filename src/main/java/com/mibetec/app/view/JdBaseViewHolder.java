/*
 * Base for the home list's row holders: the adapter creates each row through a static factory and
 * then calls bind with the row's data.
 */
package com.mibetec.app.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class JdBaseViewHolder<T> extends RecyclerView.ViewHolder{

    protected Context mContext;
    protected T data;

    public JdBaseViewHolder(View itemView) {
        super(itemView);
    }


    /**
     * JdHomeRecycleViewAdapter calls bind directly and never calls setData, so data is set only
     * where code calls this method.
     */
    public void setData(T data) {
        this.data = data;
    }

    public abstract void bind(Context context, T data);
}
