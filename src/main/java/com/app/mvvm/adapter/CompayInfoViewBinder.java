/*
 * Renders CompanyInfoBean rows for a multitype RecyclerView list, showing the name and a type
 * label. The listener given to the binder's constructor is handed to each holder it creates; taps
 * on the edit area open AddCompanyInfoActivity for that row, while delete taps and whole-row taps
 * are reported to that listener. Each holder keeps the bean last bound to it so its click handlers
 * act on the current row.
 */
package com.app.mvvm.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.R;
import com.app.mvvm.bean.CompanyInfoBean;
import com.app.mvvm.ui.activity.AddCompanyInfoActivity;
import com.shop.app.ui.multitype.ItemViewBinder;

public class CompayInfoViewBinder extends ItemViewBinder<CompanyInfoBean, CompayInfoViewBinder.ViewHolder> {
    private CompayInfoViewBinder.OnDelListener onDelListener;

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvType)
        TextView tvType;
        @BindView(R.id.lEdit)
        LinearLayout lEdit;
        @BindView(R.id.lDel)
        LinearLayout lDel;

        /**
         * Set in onBindViewHolder; the click handlers read it at tap time, so after recycling they
         * act on whichever row is bound now.
         */
        CompanyInfoBean bean;

        ViewHolder(@NonNull View itemView, final OnDelListener onDelListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            lEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(lEdit.getContext(), AddCompanyInfoActivity.class);
                    // The id goes as a String extra under the key "id", so id 42 becomes "42".
                    intent.putExtra("id", bean.getId() + "");
                    lEdit.getContext().startActivity(intent);
                }
            });
            lDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener makes delete and row taps do nothing; the edit tap needs no
                    // listener.
                    if (onDelListener != null) onDelListener.del(bean.getId() + "");
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDelListener != null) onDelListener.itemClick(bean);
                }
            });
        }
    }

    public CompayInfoViewBinder(CompayInfoViewBinder.OnDelListener onDelListener) {
        this.onDelListener = onDelListener;
    }

    @NonNull
    @Override
    protected CompayInfoViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_company_info, parent, false);
        return new CompayInfoViewBinder.ViewHolder(root, onDelListener);
    }

    @Override
    protected void onBindViewHolder(@NonNull CompayInfoViewBinder.ViewHolder holder, @NonNull CompanyInfoBean item) {
        holder.bean = item;
        holder.tvName.setText(item.getName());
        // Type 1 shows the first label; any other value, including 0, shows the second.
        holder.tvType.setText(item.getType() == 1 ? "个人" : "个体工商户");
    }


    public interface OnDelListener {
        void del(String id);

        void itemClick(CompanyInfoBean bean);
    }
}
