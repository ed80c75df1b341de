/*
 * Shows a list of JdProductImgBean entries in a RecyclerView, with one item_jd_product_img view
 * per entry whose image is loaded by URL through GlideUtil. bind replaces the list,
 * onCreateViewHolder inflates a row, and onBindViewHolder loads the image for that position.
 */
package com.mibetec.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mibetec.app.R;
import com.mibetec.app.bean.JdProductImgBean;

import common.app.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class JdProductImgAdapter extends RecyclerView.Adapter<JdProductImgAdapter.ViewHolder> {
    private Context mActivity;
    private List<JdProductImgBean> mData = new ArrayList<>();

    public JdProductImgAdapter(Context activity) {
        this.mActivity = activity;
    }

    /**
     * The list reference is kept as given and no change notification is sent, so the caller must
     * refresh the RecyclerView after binding. getItemCount needs the list to be non-null.
     */
    public void bind(List<JdProductImgBean> data) {
        mData = data;

    }
    private ViewHolder view;

    @Override
    public JdProductImgAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_jd_product_img, parent, false);
        view = new ViewHolder(itemView);
        return view;
    }

    /**
     * 绑定
     */
    @Override
    public void onBindViewHolder(JdProductImgAdapter.ViewHolder holder, final int position) {
        JdProductImgBean mEntity = mData.get(position);
        GlideUtil.showImg(mActivity, mEntity.getUrl(), holder.productDetailImg);

    }

    /**
     * 总数
     */
    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * 缓存类
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView productDetailImg;

        public ViewHolder(View view) {
            super(view);
            productDetailImg = view.findViewById(R.id.product_detail_img);
        }
    }
}
