/*
 * Shows products in a RecyclerView, one row per entity with its name, price, thumbnail and chosen
 * quantity, plus minus and plus buttons. bind swaps in a new list without notifying the view, so
 * the caller must trigger a refresh itself. A button press goes through step. It computes the new
 * quantity from the entity's stored chooseNum, updates only that row's text and hands the value to
 * the listener. The entity is never changed here, so each step starts again from the stored
 * chooseNum, not from the text on screen.
 */
package com.shop.app.mall.shopdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.shop.app.R;

import common.app.base.fragment.mall.model.ProductEntity;
import common.app.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop's products with a quantity stepper each (never below 0). A step reports the new
 * quantity and the row to the OnNumChange listener.
 */
public class ShopProductAdapter extends RecyclerView.Adapter<ShopProductAdapter.Holder> {
    private final Context context;
    /**
     * Starts empty so getItemCount works before bind. bind then stores the caller's list itself,
     * not a copy.
     */
    private List<ProductEntity> list = new ArrayList<>();
    private OnNumChange onNumChange;

    public interface OnNumChange {
        void change(String num, int position);
    }

    public ShopProductAdapter(Context context) {
        this.context = context;
    }

    public void bind(List<ProductEntity> data) {
        // There is no notify call here, so rows already on screen keep their old data until the
        // caller notifies the adapter.
        list = data;
    }

    public void setOnNumChange(OnNumChange onNumChange) {
        this.onNumChange = onNumChange;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_shop_product, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ProductEntity entity = list.get(position);
        holder.name.setText(entity.getProduct_name());
        // The price is shown as stored, after a yuan sign, with no number formatting.
        holder.price.setText("¥" + entity.getSell_price());
        holder.num.setText(String.valueOf(entity.getChooseNum()));
        GlideUtil.showImg(context, entity.getImage_thumb(), holder.img);
        // Listeners are set again on every bind because holders are recycled. They capture the
        // holder, not the position, so step reads the current position at click time.
        holder.minus.setOnClickListener(v -> step(holder, -1));
        holder.plus.setOnClickListener(v -> step(holder, 1));
    }

    private void step(Holder holder, int by) {
        // NO_POSITION is returned while the row is being removed or a data change is not yet laid
        // out. In that case the click is ignored.
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Example: chooseNum 0 with minus gives -1, which returns before any change. chooseNum 2
        // with plus shows and reports "3".
        int num = list.get(position).getChooseNum() + by;
        if (num < 0) {
            return;
        }
        holder.num.setText(String.valueOf(num));
        if (onNumChange != null) {
            onNumChange.change(String.valueOf(num), position);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the six views once for each inflated row, so binding does not search the view tree
     * again.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView img;
        final TextView name;
        final TextView price;
        final TextView minus;
        final TextView num;
        final TextView plus;

        Holder(View view) {
            super(view);
            img = view.findViewById(R.id.product_img);
            name = view.findViewById(R.id.product_name);
            price = view.findViewById(R.id.product_price);
            minus = view.findViewById(R.id.num_minus);
            num = view.findViewById(R.id.num_text);
            plus = view.findViewById(R.id.num_plus);
        }
    }
}
