/*
 * Shows Me tab menu entries as a RecyclerView grid, each cell an image over a title, and reports
 * the tapped entry to one listener. bind swaps in the caller's list by reference and redraws every
 * cell. onCreateViewHolder inflates a cell, and Holder looks up its two views once.
 * onBindViewHolder fills the cell and attaches a fresh click handler on each bind.
 */
package com.app.base.fragment.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.R;
import com.app.my.beans.MeMenuBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of Me tab menu entries (icon over title); a tap hands the entry to the listener.
 */
public class MeMenuGridAdapter extends RecyclerView.Adapter<MeMenuGridAdapter.Holder> {
    private final Context mContext;
    /**
     * Empty until bind is called, so getItemCount returns 0 and the grid shows nothing.
     */
    private List<MeMenuBean> mList = new ArrayList<>();
    private OnItemClickListener mListener;

    public MeMenuGridAdapter(Context context) {
        mContext = context;
    }

    /** Keeps the caller's list; the caller notifies after changing it. */
    public void bind(List<MeMenuBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_me_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MeMenuBean bean = mList.get(position);
        holder.img.setImageResource(bean.getImg());
        holder.title.setText(bean.getTitle());
        // The listener field is read at tap time, not at bind time, so a listener set after
        // binding still hears taps on cells already on screen.
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(MeMenuBean bean);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView img;
        final TextView title;

        Holder(View view) {
            super(view);
            img = view.findViewById(R.id.me_menu_img);
            // The lookups run once per inflated cell, so rebinding a recycled cell only sets the
            // image, the text and the click handler.
            title = view.findViewById(R.id.me_menu_title);
        }
    }
}
