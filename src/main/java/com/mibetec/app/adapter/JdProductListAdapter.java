/*
 * Fills an AdapterView with JdProductListBean items using the jd_integral_list_item row, reusing
 * rows through the convertView tag. Each row shows the image, name, raw price string, a
 * struck-through reference price, monthly sales, a subsidy label shown only for a positive value,
 * and a "dra:" count label. Unlike the grid card, the price is neither rounded nor split, and the
 * image is not resized. Tapping the row's chanpin container opens JdProductDetailActivity with the
 * SKU id as "productId".
 */
package com.mibetec.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mibetec.app.R;
import com.mibetec.app.activity.JdProductDetailActivity;
import com.mibetec.app.bean.JdProductListBean;

import common.app.utils.GlideUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class JdProductListAdapter extends BaseAdapter {
    private Context context;
    private List<JdProductListBean> list = new ArrayList<>();
    private Intent intent;

    public JdProductListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference rather than a copy. Changes show only after
     * notifyDataSetChanged, and getCount needs a non-null list.
     */
    public void bindData(List<JdProductListBean> list) {
        this.list = list;
    }

    /**
     * 总数
     */
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id stays with the slot when items move.
        return i;
    }

    /**
     * 绑定
     */
    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // The first use of a row inflates it and stores its ViewHolder as the tag. A recycled row
        // reads the holder back, so recycled views must come from this adapter.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.jd_integral_list_item, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final JdProductListBean mEntity = list.get(i);
        holder.priceUnit.setText("¥");
        holder.huaxian.setText("¥" + mEntity.getPriceInfo());
        // The price is shown as delivered, without rounding, so "12.5" appears as "12.5" and not
        // "12.50".
        holder.productPrice.setText(mEntity.getPrice());
        GlideUtil.showImg(this.context, mEntity.getImage(), holder.productImg);
        //补贴
        if (!TextUtils.isEmpty(mEntity.getButie()) && new BigDecimal(mEntity.getButie()).doubleValue() > 0) {
            holder.bili_txt.setVisibility(View.VISIBLE);
            holder.bili_txt.setText("补贴" + mEntity.getButie());
        } else {
            holder.bili_txt.setVisibility(View.GONE);
        }
        //消费积分
        if (!TextUtils.isEmpty(mEntity.getSqt_num())) {
            holder.xiaofei_txt.setVisibility(View.VISIBLE);
            holder.xiaofei_txt.setText("dra:" + mEntity.getSqt_num());
        } else {
            holder.xiaofei_txt.setVisibility(View.GONE);
        }
        holder.productName.setText(mEntity.getSkuName());
        holder.productFreight.setText("销量:  " + mEntity.getSell_num_month());
        // Strike-through is applied on every bind. OR-ing the flag into the existing flags means
        // repeating it leaves them unchanged.
        holder.huaxian.getPaint().setAntiAlias(true);
        holder.huaxian.getPaint().setFlags(holder.huaxian.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG );
        // A new listener per bind captures this row's bean, so a reused row opens the item it now
        // shows.
        holder.chanpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, JdProductDetailActivity.class);
                intent.putExtra("productId", mEntity.getSkuId());
                context.startActivity(intent);
            }
        });


        return convertView;


    }

    /**
     * 缓存类
     */
    class ViewHolder {
        ImageView productImg;
        TextView productName;
        TextView productPrice;
        TextView huaxian;
        TextView productFreight;
        TextView productLook;
        TextView productGoShop;
        TextView productType;
        LinearLayout chanpin;
        ImageView productLable;
        TextView priceUnit;
        TextView bili_txt;
        TextView xiaofei_txt;



        /**
         * Looks up every child view once per inflated row. An id absent from the layout leaves its
         * field null, so the views that getView uses must exist in jd_integral_list_item.
         */
        ViewHolder(View view) {
            productImg = view.findViewById(R.id.product_img);
            productName = view.findViewById(R.id.product_name);
            productPrice = view.findViewById(R.id.product_price);
            huaxian = view.findViewById(R.id.huaxian);
            productFreight = view.findViewById(R.id.product_freight);
            productLook = view.findViewById(R.id.product_look);
            productGoShop = view.findViewById(R.id.product_go_shop);
            productType = view.findViewById(R.id.product_type);
            chanpin = view.findViewById(R.id.chanpin);
            productLable = view.findViewById(R.id.product_lable);
            priceUnit = view.findViewById(R.id.price_unit);
            bili_txt = view.findViewById(R.id.bili_txt);
            xiaofei_txt = view.findViewById(R.id.xiaofei_txt);


        }
    }
}
