/*
 * Shows categories as text cells in a RecyclerView, fed through bindData. Each cell shows a
 * category name, and a tap starts CommodityList in its category mode with the category id as a
 * string extra.
 */
package com.shop.app.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.shop.app.R;
import com.shop.app.mall.CommodityList;
import com.shop.app.mall.bean.CategoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The categories strip: one name each; a tap opens the products of that category.
 */
public class ShopBannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private List<CategoryBean> list = new ArrayList<>();

    public ShopBannerAdapter(Context context) {
        this.context = context;
    }

    public void bindData(List<CategoryBean> data) {
        // Replaces the list without notifying the adapter, so the caller must refresh it or bind
        // before setting the adapter. The list is kept, not copied, and a null here makes
        // getItemCount throw.
        list = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.item_shopping_text, parent, false);
        // Width wraps the name and height fills the parent; these RecyclerView params replace
        // whatever params the inflate produced.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract; the
        // cell is reached through itemView.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CategoryBean bean = list.get(position);
        ((TextView) holder.itemView).setText(bean.getCategory_name());
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, CommodityList.class);
            intent.putExtra(CommodityList.FROM_TYPE, CommodityList.CLASS);
            // The id is an int, so joining it to an empty string sends it as a String extra: 12
            // becomes "12".
            intent.putExtra(CommodityList.CID, "" + bean.getCategory_id());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
