/*
 * RecyclerView adapter that shows each WalletBean's name and value in an item_me_wallet row. It
 * starts with an empty list, so it can be attached before any data arrives. bind swaps in the
 * caller's list and refreshes the whole strip.
 */
package com.app.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.R;
import com.app.pojo.WalletBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The Me tab's wallet strip: each wallet's balance over its name.
 */
public class MeWalletAdapter extends RecyclerView.Adapter<MeWalletAdapter.Holder> {
    private final Context mContext;
    /**
     * Not final because bind replaces the reference. The list is kept, not copied, so later
     * changes made by the caller appear only after a notify call.
     */
    private List<WalletBean> mList = new ArrayList<>();

    public MeWalletAdapter(Context context) {
        mContext = context;
    }

    /** Keeps the caller's list; the caller notifies after changing it. */
    public void bind(List<WalletBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies the layout params, but attachToRoot is false because RecyclerView
        // adds the view itself.
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_me_wallet, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The position comes from RecyclerView and stays below getItemCount, which reads this same
        // list.
        WalletBean bean = mList.get(position);
        holder.name.setText(bean.getName());
        holder.amount.setText(bean.getValue());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Finds the two text views once per created row, so binding a row does not repeat
     * findViewById.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView amount;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.wallet_name);
            amount = view.findViewById(R.id.wallet_amount);
        }
    }
}
