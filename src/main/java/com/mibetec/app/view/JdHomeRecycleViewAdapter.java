/*
 * Drives the home RecyclerView from a list of JdViewDataItem. Each item's viewType picks a holder
 * through JdViewItemFactory, and its data is passed to that holder's bind. The adapter keeps the
 * caller's list, not a copy, so the row count and contents follow that list.
 */
package com.mibetec.app.view;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class JdHomeRecycleViewAdapter extends RecyclerView.Adapter<JdBaseViewHolder> {
    private static final String TAG = "HomeRecycleViewAdapter";

    private Context mContext;
    private List<JdViewDataItem> mDatas;

    public JdHomeRecycleViewAdapter(Context context, List<JdViewDataItem> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public JdBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d(TAG, "onCreateViewHolder()" + viewType);
        // The factory's last parameter gets the view type, because no position is known when a
        // holder is created.
        return JdViewItemFactory.createViewItem(viewType, mContext, parent, viewType);
    }

    @Override
    public void onBindViewHolder(JdBaseViewHolder holder, int position) {
        Log.d(TAG, "onBindViewHolder()" + position);
        // The holder's generic type must match the data stored for its view type, or the cast
        // inside the subclass's bind throws ClassCastException.
        holder.bind(mContext, mDatas.get(position).data);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mDatas.get(position).viewType;
    }

}
