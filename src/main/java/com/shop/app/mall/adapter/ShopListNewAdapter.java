/*
 * Lists shops in a RecyclerView. bindData supplies the DataBean rows, onCreateViewHolder inflates
 * item_shop_list, Holder looks up its three views once, and onBindViewHolder fills them with name,
 * address and logo. A tap on a row starts StoreDetails with the shop's uid as the shopId extra.
 */
package com.shop.app.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.shop.app.R;
import com.shop.app.mall.StoreDetails;
import com.shop.app.mall.bean.BusinessBean;

import common.app.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Shop rows: logo, name and address; a tap opens the shop.
 */
public class ShopListNewAdapter extends RecyclerView.Adapter<ShopListNewAdapter.Holder> {
    private final Context context;
    private List<BusinessBean.ListBean.DataBean> list = new ArrayList<>();

    public ShopListNewAdapter(Context context) {
        this.context = context;
    }

    public void bindData(List<BusinessBean.ListBean.DataBean> data) {
        // Swaps the list reference without notifying, so the caller must refresh the adapter
        // afterwards; a null list makes getItemCount throw.
        list = data;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_shop_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        BusinessBean.ListBean.DataBean bean = list.get(position);
        holder.name.setText(bean.getName());
        holder.address.setText(bean.getAddress());
        // The logo is loaded again on every bind, so a recycled row never keeps the previous
        // shop's image.
        GlideUtil.showImg(context, bean.getLogo(), holder.logo);
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, StoreDetails.class);
            // The uid goes as a String under "shopId", the key StoreDetails has to read.
            intent.putExtra("shopId", bean.getUid());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the three child views so each bind skips findViewById.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView logo;
        final TextView name;
        final TextView address;

        Holder(View view) {
            super(view);
            logo = view.findViewById(R.id.shop_logo);
            name = view.findViewById(R.id.shop_name);
            address = view.findViewById(R.id.shop_address);
        }
    }
}
