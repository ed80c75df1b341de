/*
 * Supplies square grid cells for ProductEntity items, using the same price, reference-price,
 * subsidy and gift rules as the list adapter but without a shop button or the ratio and
 * consumption lines. bindData swaps in the backing list, and getView reuses holders through the
 * view tag. Each ViewHolder sets the struck-through style and the image size once, when its cell
 * is created, so getView only writes per-item text and visibility.
 */
package com.shop.app.mall.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.app.R;
import com.shop.app.R2;

import common.app.base.fragment.mall.model.ProductEntity;
import common.app.utils.AllUtils;
import common.app.utils.GlideUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class IntegralAdapters extends BaseAdapter {
    private Context context;
    private List<ProductEntity> list = new ArrayList<>();
    private Intent intent;


    public IntegralAdapters(Context context) {
        this.context = context;
    }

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
        return i;
    }

    public void bindData(List<ProductEntity> data) {
        list = data;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.integral_grid_item, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final ProductEntity mEntity = list.get(i);
        // Default unit label, which sell type 2 replaces.
        holder.priceUnit.setText(mEntity.getSymbol_price());
        if (mEntity.getSell_type() == 2) {
            holder.productPrice.setText(mEntity.getScore());
            holder.priceUnit.setText(context.getString(R.string.mall_sorce) + ": ");
            if (Double.parseDouble(mEntity.getSell_price()) > 0) {
                // Uses a fixed "¥ " rather than the item symbol, so score "500" and sell price
                // "9.90" give "500 + ¥ 9.90".
                holder.productPrice.setText(mEntity.getScore() + " + ¥ " + mEntity.getSell_price());
            }
            holder.huaxian.setText("");

        } else if (mEntity.getSell_type() == 3) {
            holder.productPrice.setText(mEntity.getSell_price());
            holder.huaxian.setText("");
        }else{

            if (Double.parseDouble(mEntity.getMarket_price()) > 0) {
                holder.huaxian.setText(mEntity.getSymbol_price() + mEntity.getMarket_price());
            } else {
                holder.huaxian.setText("");
            }
            holder.productPrice.setText(mEntity.getSell_price());

        }
        // Runs after the price branch and changes only visibility. Category 0 hides the
        // struck-through price regardless of what text it was given.
        if (mEntity.getCategory_id() == 0) {
            holder.productLable.setVisibility(View.VISIBLE);
            holder.huaxian.setVisibility(View.GONE);
            GlideUtil.showImg(context, R.mipmap.eve_product_type, holder.productLable);
        } else {
            holder.productLable.setVisibility(View.INVISIBLE);
            holder.huaxian.setVisibility(View.VISIBLE);
        }
        GlideUtil.showImg(context, mEntity.getImage_thumb(), holder.productImg);
        holder.productName.setText(mEntity.getProduct_name());

        holder.productName.setText(mEntity.getProduct_name());
        // Sell type 100 prefixes the name with the R.string.pifa text and colors the first four
        // characters opaque blue. setSpan requires the combined string to have at least four
        // characters, and other types keep the plain name set just above, which resets recycled
        // cells.
        if (mEntity.getSell_type() == 100) {
            ForegroundColorSpan span = new ForegroundColorSpan(0xff2484cf);
            SpannableStringBuilder spannableString = new SpannableStringBuilder(context.getString(R.string.pifa) + mEntity.getProduct_name());
            spannableString.setSpan(span, 0, 4,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.productName.setText(spannableString);
        }
        holder.butie.setText("");
        // Rounded half-up to two places, so "3.456" shows as "3.46". The string must be numeric,
        // or new BigDecimal throws.
        BigDecimal subsidy = new BigDecimal(mEntity.getButie()).setScale(2, BigDecimal.ROUND_HALF_UP);
        if (subsidy.doubleValue() > 0) {
            holder.butie.setText("补贴消费券:" + "¥" + subsidy.toPlainString());
        }
        holder.zengsong.setText("");
        BigDecimal gift=new BigDecimal(mEntity.getSqt_num()).setScale(2, BigDecimal.ROUND_HALF_UP);
        if (gift.doubleValue() > 0) {
            // Shows the rounded gift, so "2.5" appears as "2.50".
            holder.zengsong.setText("赠送DRA:" + gift.toPlainString());
        }

        return view;
    }


    /**
     * Inner (non-static) so its constructor can read the adapter's context.
     */
    class ViewHolder {

        @BindView(R2.id.chanpin)
        LinearLayout chanpin;
        @BindView(R2.id.product_img)
        ImageView productImg;
        @BindView(R2.id.product_name)
        TextView productName;
        @BindView(R2.id.product_price)
        TextView productPrice;
        @BindView(R2.id.huaxian)
        TextView huaxian;
        @BindView(R2.id.product_lable)
        ImageView productLable;
        @BindView(R2.id.price_unit)
        TextView priceUnit;
        @BindView(R2.id.butie)
        TextView butie;
        @BindView(R2.id.zengsong)
        TextView zengsong;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Applied once here because each holder stays with its cell for the cell's lifetime.
            huaxian.getPaint().setAntiAlias(true);
            huaxian.getPaint().setFlags(huaxian.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Half of the screen width minus 5dp, using integer division: a 1080px screen at
            // density 3 gives (1080 - 15) / 2 = 532px. The context must be an Activity, or the
            // cast throws ClassCastException.
            int cellWidth = (((Activity) context).getWindowManager().getDefaultDisplay().getWidth()-AllUtils.dip2px(context,5)) / 2; // 计算Item长宽
            // Square params of type RelativeLayout.LayoutParams, which assume the image sits in a
            // RelativeLayout.
            RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(cellWidth, cellWidth);
            // Center crop fills the square without distorting the image, cutting off any overflow.
            productImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            productImg.setLayoutParams(linearParams);


        }
    }
}
