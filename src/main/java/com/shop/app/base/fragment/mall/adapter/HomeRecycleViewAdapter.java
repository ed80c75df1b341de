package com.shop.app.base.fragment.mall.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.shop.app.base.fragment.mall.adapter.base.BaseViewHolder;
import com.shop.app.base.fragment.mall.adapter.base.ViewDataItem;
import com.shop.app.base.fragment.mall.adapter.manager.ViewItemFactory;

import java.util.List;

/**
 * The mall home rows: each item's viewType picks its holder (ViewItemFactory), its data goes to
 * that holder's bind. The caller's list is kept, so changes need a notify.
 */
public class HomeRecycleViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private final Context mContext;
    private final List<ViewDataItem> mDatas;

    public HomeRecycleViewAdapter(Context context, List<ViewDataItem> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewItemFactory.createViewItem(viewType, mContext, parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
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
