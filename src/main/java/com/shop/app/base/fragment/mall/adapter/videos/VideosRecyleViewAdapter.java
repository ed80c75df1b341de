/*
 * Binds a list of video entries to a RecyclerView, showing each entry's thumbnail and nickname in
 * one fixed item layout. The list is taken once in the constructor and read on every bind and
 * count. Tapping the play area only shows a toast message from a string resource.
 */
package com.shop.app.base.fragment.mall.adapter.videos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.app.R;
import com.shop.app.R2;
import com.shop.app.base.fragment.mall.adapter.bean.HotActiveVideoBean;

import common.app.base.view.RoundImageView;
import common.app.mall.util.ToastUtil;
import common.app.utils.GlideUtil;

import java.util.List;

public class VideosRecyleViewAdapter extends RecyclerView.Adapter<VideosRecyleViewAdapter.ViewHolder> {

    private List<HotActiveVideoBean.VideosBean.ListBeanXX> mProducts;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public VideosRecyleViewAdapter(Context context, List<HotActiveVideoBean.VideosBean.ListBeanXX> mNewProductsBeans) {
        this.mContext = context;
        // The list is kept by reference, so later changes to it show up only after the caller
        // notifies the adapter. It must not be null, because getItemCount reads its size.
        this.mProducts = mNewProductsBeans;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public VideosRecyleViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout.
        View itemView = mLayoutInflater.inflate(R.layout.fd_videos_item, parent, false);
        return new VideosRecyleViewAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(VideosRecyleViewAdapter.ViewHolder holder, int position) {
        HotActiveVideoBean.VideosBean.ListBeanXX listBeanXX = mProducts.get(position);
        GlideUtil.showImg(mContext, listBeanXX.getVideo_image(), holder.mVideoImg);
        holder.mVideoName.setText(listBeanXX.getNickname());
        // The listener is replaced on each bind. It plays nothing and shows the same message for
        // every row.
        holder.mPlayBtn.setOnClickListener(view -> ToastUtil.showToast(mContext.getString(R.string.shop_string_25)));
    }

    @Override
    public int getItemCount() {
        return mProducts.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.mVideoImg)
        RoundImageView mVideoImg;
        @BindView(R2.id.mVideoName)
        TextView mVideoName;
        @BindView(R2.id.mPlayBtn)
        RelativeLayout mPlayBtn;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
