/*
 * Fills an AdapterView with JdProductListBean items, using the same item_jd_product_list card as
 * the RecyclerView product list and recycling rows through the convertView tag. bindData supplies
 * the list, and getView creates or reuses a ViewHolder. It then sets the image, name, split price,
 * struck-through reference price, a subsidy label and a "dra:" count label. The image side is
 * computed once from the screen width and cached in kuan. A tap opens JdProductDetailActivity with
 * the SKU id as "productId".
 */
package com.mibetec.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mibetec.app.R;
import com.mibetec.app.activity.JdProductDetailActivity;
import com.mibetec.app.bean.JdProductListBean;

import common.app.base.view.RoundImageView;
import common.app.utils.AllUtils;
import common.app.utils.GlideUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class JdProductGridAdapter extends BaseAdapter {
    private Context mActivity;
    private List<JdProductListBean> list = new ArrayList<>();
    private Intent intent;

    public JdProductGridAdapter(Context mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Stores the caller's list itself, not a copy. The view refreshes only after
     * notifyDataSetChanged, and the list must not be null because getCount calls size on it.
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
        // The position serves as the id, so an id follows the slot, not the product, when the list
        // changes.
        return i;
    }

    /**
     * Zero means not yet computed. The first inflation sets it to half of the screen width less
     * AllUtils.dip2px(mActivity, 37), for example (1080 - 111) / 2 = 484 pixels.
     */
    int kuan = 0;

    /**
     * 绑定
     */
    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so a new card is inflated and its
        // holder is stored as the view's tag. Otherwise the tag stored here earlier is read back.
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_jd_product_list, viewGroup, false);
            if (kuan == 0) {
                WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
                int width = wm.getDefaultDisplay().getWidth();
                width = width - AllUtils.dip2px(mActivity, 37);
                kuan = width / 2;
            }
            holder = new ViewHolder(convertView, kuan);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final JdProductListBean mEntity = list.get(i);
        holder.mEntity = mEntity;
        GlideUtil.showImg(mActivity, mEntity.getImage(), holder.productLogo);
        holder.productName.setText(mEntity.getSkuName());
        // Rounding half up to two decimals guarantees a dot in the string, so "7" becomes "7.00"
        // and splits into "7" and ".00". getPrice must parse as a decimal.
        BigDecimal bigDecimal = new BigDecimal(mEntity.getPrice());
        String price = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        int indexOf = price.indexOf(".");
        String price1 = price.substring(0, indexOf);
        String xiaoshu = price.substring(indexOf, price.length());
        holder.productPrice.setText(price1);
        holder.xiaoshu.setText(xiaoshu);
        holder.priceUnit.setText("¥");
        holder.huaxian.setText("¥" + mEntity.getPriceInfo());
        holder.itemBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, JdProductDetailActivity.class);
                intent.putExtra("productId", mEntity.getSkuId());
                mActivity.startActivity(intent);
            }
        });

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
        return convertView;


    }

    /**
     * 缓存类
     */
    class ViewHolder {
        RoundImageView productLogo;
        TextView productName;
        TextView priceUnit;
        TextView productPrice;
        TextView xiaoshu;
        LinearLayout itemBody;
        JdProductListBean mEntity;
        TextView huaxian;
        TextView bili_txt;
        TextView xiaofei_txt;

        ViewHolder(View view, int kuan) {
            productLogo = view.findViewById(R.id.product_logo);
            productName = view.findViewById(R.id.product_name);
            priceUnit = view.findViewById(R.id.price_unit);
            productPrice = view.findViewById(R.id.product_price);
            xiaoshu = view.findViewById(R.id.xiaoshu);
            huaxian = view.findViewById(R.id.huaxian);
            itemBody = view.findViewById(R.id.item_body);
            bili_txt = view.findViewById(R.id.bili_txt);
            xiaofei_txt = view.findViewById(R.id.xiaofei_txt);
            // Strike-through styling and square image sizing happen only when a huaxian view
            // exists. productLogo's parent must be a LinearLayout for the params cast to succeed.
            if (huaxian != null) {
                huaxian.getPaint().setAntiAlias(true);
                huaxian.getPaint().setFlags(huaxian.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) productLogo.getLayoutParams();
                layoutParams.width = kuan;
                layoutParams.height = kuan;
                productLogo.setLayoutParams(layoutParams);
            }
        }
    }
}
