/*
 * Renders DaiLiRecordBean rows: name, mobile, region, money, type label, application time and,
 * once the status is not 0, the review block with its time. Each holder keeps its bound bean so
 * that a tap on tvPay can open a web page for that record through Web.startWebActivity, with URLs
 * built on HttpMethods.BASE_SITE. The binder itself keeps no state.
 */
package com.app.mvvm.adapter;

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
import com.app.mvvm.bean.DaiLiRecordBean;
import com.shop.app.ui.multitype.ItemViewBinder;

import common.app.base.model.http.config.HttpMethods;
import common.app.my.Web;
import common.app.utils.AllUtils;

public class DaiLiRecordViewBinder extends ItemViewBinder<DaiLiRecordBean, DaiLiRecordViewBinder.ViewHolder> {
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvPay)
        TextView tvPay;
        @BindView(R.id.tvMobile)
        TextView tvMobile;
        @BindView(R.id.tvQuYu)
        TextView tvQuYu;
        @BindView(R.id.tvPersonNum)
        TextView tvPersonNum;
        @BindView(R.id.tvType)
        TextView tvType;
        @BindView(R.id.tvShenQingTime)
        TextView tvShenQingTime;
        @BindView(R.id.tvShenHeTime)
        TextView tvShenHeTime;
        @BindView(R.id.lShenHe)
        LinearLayout lShenHe;

        DaiLiRecordBean bean;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            tvPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes a remittance-add page with agent_id set to the bean id and its title,
                    // then a remittance list page with its own title, and null last; with id 7 the
                    // first URL ends in add?agent_id=7.
                    Web.startWebActivity(tvPay.getContext(), HttpMethods.BASE_SITE + "wap/#/wallet/remittance/add?agent_id=" + bean.getId(), "线下汇款",
                            HttpMethods.BASE_SITE + "wap/#/wallet/remittance/lists", "线下汇款记录", null);
                }
            });
        }
    }

    public DaiLiRecordViewBinder() {
    }

    @NonNull
    @Override
    protected DaiLiRecordViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_daili_record, parent, false);
        return new DaiLiRecordViewBinder.ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull DaiLiRecordViewBinder.ViewHolder holder, @NonNull DaiLiRecordBean item) {
        holder.bean = item;
        holder.tvName.setText(item.getTruename());
        holder.tvMobile.setText(item.getMobile());
        // Level 10 shows down to the county, 20 down to the city, any other level the province.
        if (item.getLevel() == 10) {
            // The parts are joined with no separator, so province "P", city "C" and county "X"
            // show as "PCX".
            holder.tvQuYu.setText(item.getProvince() + item.getCity() + item.getCounty());
        } else if (item.getLevel() == 20) {
            holder.tvQuYu.setText(item.getProvince() + item.getCity());
        } else {
            holder.tvQuYu.setText(item.getProvince());
        }
        holder.tvPersonNum.setText(item.getMoney());
        holder.tvType.setText(item.getType() == 1 ? "个人" : "个体工商户");
        // Both the application time here and the review time below are formatted by
        // AllUtils.times, from w_time and c_time.
        holder.tvShenQingTime.setText(AllUtils.times(item.getW_time()));
        if (item.getStatus() == 0) {//待审核
            holder.lShenHe.setVisibility(View.GONE);
        } else {//已审核
            // Any nonzero status counts as reviewed and rewrites the time, so a recycled row that
            // shows this block never keeps the previous row's review time.
            holder.lShenHe.setVisibility(View.VISIBLE);
            holder.tvShenHeTime.setText(AllUtils.times(item.getC_time()));
        }
    }

}
