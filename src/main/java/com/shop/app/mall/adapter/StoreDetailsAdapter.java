/*
 * Adapts one shop category's ProductEntity list for an AdapterView. getView inflates
 * item_store_product only when no view is recycled, then fills name, price and thumbnail. A tap
 * starts CommodityDetails with the product id as the productId extra. The list is fixed at
 * construction and cannot be swapped later.
 */
package com.shop.app.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.shop.app.R;
import com.shop.app.mall.CommodityDetails;

import common.app.base.fragment.mall.model.ProductEntity;
import common.app.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The products of one shop category: image, name and price; a tap opens the product.
 */
public class StoreDetailsAdapter extends BaseAdapter {
    private final Context context;
    private final List<ProductEntity> list;

    public StoreDetailsAdapter(Context context, List<ProductEntity> list) {
        this.context = context;
        // A null list becomes an empty one, so the grid shows nothing instead of throwing.
        this.list = list == null ? new ArrayList<>() : list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_store_product, parent, false);
        }
        ProductEntity entity = list.get(position);
        ((TextView) view.findViewById(R.id.product_name)).setText(entity.getProduct_name());
        ((TextView) view.findViewById(R.id.product_price)).setText("¥" + entity.getSell_price());
        GlideUtil.showImg(context, entity.getImage_thumb(), (ImageView) view.findViewById(R.id.product_img));
        // The listener is reset each bind, so a recycled view opens the product now at its
        // position.
        view.setOnClickListener(v -> {
            Intent intent = new Intent(context, CommodityDetails.class);
            intent.putExtra("productId", entity.getProduct_id());
            context.startActivity(intent);
        });
        return view;
    }
}
