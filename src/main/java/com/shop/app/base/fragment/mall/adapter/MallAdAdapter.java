/*
 * Shows advert images in a RecyclerView and hands a tap on a row to AdClickUtil.adclick together
 * with that row's AdvertEntity. bind swaps in the list, onBindViewHolder loads the image through
 * GlideUtil and sets the click, and ButterKnife wires each holder's views from the R2 ids.
 */
package com.shop.app.base.fragment.mall.adapter;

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

import common.app.base.fragment.mall.model.AdvertEntity;
import common.app.utils.AdClickUtil;
import common.app.utils.GlideUtil;
import common.app.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class MallAdAdapter  extends RecyclerView.Adapter<MallAdAdapter.ViewHolder>{


    private Context mActivity;

    public MallAdAdapter(Context mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Empty until bind runs, so the list shows no rows before that. bind keeps the caller's list
     * by reference and does not call notifyDataSetChanged.
     */
    private  List<AdvertEntity> mData =new ArrayList<>();

    public  void  bind( List<AdvertEntity> data){
        this.mData =data;


    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mall_ad_item, parent, false);
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Declared final so the anonymous listener can capture it. A fresh listener is set on
        // every bind, so a recycled row always opens the advert it now shows.
        final AdvertEntity mEntity=mData.get(position);
        LogUtil.d("zzz",mEntity.toString());

        GlideUtil.showImg(mActivity,mEntity.getImage(),holder.adImg);
        holder.itemBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AdClickUtil.adclick(mActivity,mEntity);

            }
        });



    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R2.id.ad_img)
        ImageView adImg;


        @BindView(R2.id.item_body)
        View itemBody;

        public ViewHolder(View view) {
            super(view);
            // Fills adImg and itemBody from the inflated view. It has to run before
            // onBindViewHolder touches them.
            ButterKnife.bind(this, view);
        }
    }


}
