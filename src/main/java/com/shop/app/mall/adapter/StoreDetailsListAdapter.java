/*
 * Shows supply product groups as list rows, each with the group name, a nested grid of that
 * group's products and a "more" view. The adapter is built with a list, a uid and the context that
 * inflates and launches activities. getView recycles rows through a ViewHolder kept in the view's
 * tag and rebinds every row to its current bean. Tapping "more" starts CommodityList with the uid
 * and that row's group id.
 */
package com.shop.app.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.app.R;
import com.shop.app.mall.CommodityList;

import common.app.mall.bean.SupplyProductBean;
import common.app.ui.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class StoreDetailsListAdapter extends BaseAdapter {
    /**
     * The constructor replaces this empty list and may store null, which getCount treats as zero
     * rows.
     */
    private List<SupplyProductBean> list = new ArrayList<>();
    /**
     * Passed unchanged into every CommodityList intent this adapter starts.
     */
    private String uid;
    private Context context;

    public StoreDetailsListAdapter(Context context, List<SupplyProductBean> list, String uid) {
        this.list = list;
        this.uid = uid;
        this.context = context;
    }

    @Override
    public int getCount() {
        if (list == null) return 0;
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow row order rather than bean identity.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are inflated only when the list offers no recycled view; the holder in the tag
        // spares repeated view lookups.
        if (convertView == null) {
            // attachToRoot is false because the ListView adds the row itself; passing parent still
            // applies the layout params.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_supplyproduct, parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SupplyProductBean mBean = list.get(position);
        holder.classTitle.setText(mBean.getName());
        // The listener is replaced on every bind, so a recycled row opens the group now shown in
        // it rather than an earlier one.
        holder.newsGoodsMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CommodityList.class);
                intent.putExtra("fromActivity", "business_class");
                intent.putExtra("uid", uid);
                // Concatenation turns the id into a String whatever its type, e.g. 7 becomes "7".
                intent.putExtra("scateId",""+mBean.getId()+"");
                context.startActivity(intent);

            }
        });
        // A new grid adapter is built on each bind, so a recycled row never shows the previous
        // group's products.
        StoreDetailsAdapter adapter = new StoreDetailsAdapter(context, mBean.getProduct_arr());
        holder.gridview.setAdapter(adapter);
        return convertView;
    }


    class ViewHolder {
        @BindView(R.id.classTitle)
        TextView classTitle;
        @BindView(R.id.newsGoods_more)
        TextView newsGoodsMore;
        @BindView(R.id.gridview)
        NoScrollGridView gridview;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
