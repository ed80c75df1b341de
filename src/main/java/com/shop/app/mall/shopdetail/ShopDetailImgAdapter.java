/*
 * Vertical list adapter that loads one image per URL string through GlideUtil. bind shares the
 * caller's list by reference, so the caller appends URLs and calls notifyDataSetChanged. Each row
 * is inflated from item_shop_detail, and its image view is bound by ButterKnife in the ViewHolder.
 */
package com.shop.app.mall.shopdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.app.R;
import com.shop.app.R2;

import common.app.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class ShopDetailImgAdapter extends RecyclerView.Adapter<ShopDetailImgAdapter.ViewHolder> {


    private Context mActivity;

    private List<String> mData = new ArrayList<>();

    public ShopDetailImgAdapter(Context context) {
        mActivity = context;
    }

    /**
     * The list is stored, not copied, so later changes the caller makes show on the next notify.
     */
    public void bind(List<String> lists) {
        mData = lists;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_shop_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Rows are recycled, so the image is loaded on every bind to replace whatever the reused
        // view showed.
        GlideUtil.showImg(mActivity, mData.get(position), holder.shopImg);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.shop_img)
        ImageView shopImg;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
