/*
 * Shows a RecyclerView list of nearby shops and opens either a full-screen logo viewer or the
 * shop's detail page on tap. The adapter keeps the bean list and a Context. onBindViewHolder
 * copies one bean's fields into a ViewHolder and stores the bean on it, so the row click listener,
 * attached once per holder, reads whichever bean is currently bound. Tapping the logo starts Photo
 * with that one image and its screen bounds, and tapping elsewhere in the row starts
 * ShopDetailActivity.
 */
package com.shop.app.base.fragment.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.app.R;
import com.shop.app.mall.bean.NearbyShopsBean;
import com.shop.app.mall.shopdetail.ShopDetailActivity;

import common.app.my.Photo;
import common.app.my.beans.LocationBean;
import common.app.utils.GlideUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NearbyShopsAdapter extends RecyclerView.Adapter<NearbyShopsAdapter.ViewHolder>{

    /**
     * Starts empty so getItemCount returns 0 before bind is called.
     */
    private List<NearbyShopsBean> mData=new ArrayList<>();
    private Context mActivity;

    public NearbyShopsAdapter(Context activity){
        this.mActivity=activity;
    }

    /**
     * Replaces the list reference without copying it or notifying the adapter, so the caller must
     * trigger a refresh afterwards; a null list would make getItemCount throw.
     */
    public void bind(List<NearbyShopsBean> list){
        mData=list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.nearby_shops_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        final NearbyShopsBean entity=mData.get(position);
        viewHolder.mEntity=entity;
        GlideUtil.showImg(mActivity,entity.getLogo(),viewHolder.shop_logo);
        viewHolder.shop_name.setText(entity.getName());
        viewHolder.address.setText(entity.getAddress());
        viewHolder.distance.setText(entity.getDistance());
        viewHolder.shop_class.setText(entity.getIndustry_name());
        // Builds the ratio text from the fixed label, then bili, then a percent sign, so a bili of
        // 8 ends in 8%.
        viewHolder.shop_bili.setText("让利比例"+entity.getBili()+"%");

        viewHolder.shop_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no logo URL there is nothing to show, so the tap is ignored.
                if (TextUtils.isEmpty(entity.getLogo())) {
                    return;
                }
                List<LocationBean> list = new ArrayList<>();
                List<String> imglist=new ArrayList<>();
                LocationBean locationBean = new LocationBean();

                // Records the logo's on-screen x and y plus its width and height, passed to Photo
                // under locationlist alongside the single image URL.
                int[] location = new int[2];
                viewHolder.shop_logo.getLocationOnScreen(location);
                locationBean.setLocationX(location[0]);
                locationBean.setLocationY(location[1]);
                locationBean.setWidth(viewHolder.shop_logo.getWidth());
                locationBean.setHeight(viewHolder.shop_logo.getHeight());
                list.add(locationBean);
                imglist.add(entity.getLogo());

                Intent intent=new Intent(mActivity, Photo.class);
                intent.putExtra("images", (ArrayList<String>)imglist);
                // images holds only this logo, so the viewer starts at index 0 (not the row index).
                intent.putExtra("position",0);
                Bundle bundle = new Bundle();
                bundle.putSerializable("locationlist", (Serializable) list);
                intent.putExtras(bundle);
                mActivity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }




    /**
     * Non-static so its click listener can reach the adapter's mActivity.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.shop_logo)
        ImageView shop_logo;
        @BindView(R.id.shop_name)
        TextView shop_name;
        @BindView(R.id.distance)
        TextView distance;
        @BindView(R.id.address)
        TextView address;
        @BindView(R.id.shop_class)
        TextView shop_class;
        @BindView(R.id.shop_bili)
        TextView shop_bili;

        NearbyShopsBean mEntity;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // Set once per holder, not on each bind; it reads mEntity at click time, so the detail
            // page gets the shown shop's user id as shopId and its username.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(mActivity, ShopDetailActivity.class);
                    intent.putExtra("shopId",mEntity.getUser_id());
                    intent.putExtra("username",mEntity.getUsername());
                    mActivity.startActivity(intent);
                }
            });
        }
    }
}
