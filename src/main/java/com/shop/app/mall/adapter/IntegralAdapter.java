/*
 * Supplies list rows built from ProductEntity items, formatting the sell price, a struck-through
 * reference price, subsidy and gift amounts, and a shop button for each item. bindData swaps in
 * the backing list. getView reuses a recycled row's ViewHolder through the view tag and then
 * rewrites its widgets from the entity at that position. Because rows are recycled, a branch that
 * shows a widget in one case clears or hides it in the other, so values from a previous item do
 * not persist. Tapping the shop button starts StoreDetails with the item's user id.
 */
package com.shop.app.mall.adapter;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.app.R;
import com.shop.app.R2;
import com.shop.app.mall.StoreDetails;

import common.app.base.fragment.mall.model.ProductEntity;
import common.app.utils.GlideUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class IntegralAdapter extends BaseAdapter {
    private Context context;
    /**
     * Backing list read directly by getCount, getItem and getView; bindData replaces it.
     */
    private List<ProductEntity> list = new ArrayList<>();
    /**
     * Reassigned on every click and used only to launch StoreDetails.
     */
    private Intent intent;


    public IntegralAdapter(Context context) {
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
        // The position doubles as the id, so ids describe places in the list rather than products
        // and change when bindData swaps the list.
        return i;
    }

    /**
     * Keeps the caller's list reference without copying it. It must be non-null, since getCount
     * calls size on it. The shown code does not call notifyDataSetChanged here.
     */
    public void bindData(List<ProductEntity> data) {
        list = data;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated against the parent without being attached (false), and its holder
        // is stored as the tag so recycled rows skip the view lookups.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.integral_list_item, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final ProductEntity mEntity = list.get(i);
        // The symbol serves as the default unit label and as the prefix for the combined price and
        // the market price below.
        String s=mEntity.getSymbol_price();
        holder.priceUnit.setText(s);
        // Category 0 shows the label image and hides the struck-through price. Any other category
        // hides the label with INVISIBLE, which keeps its space, and shows the reference price.
        if (mEntity.getCategory_id() == 0) {
            holder.productLable.setVisibility(View.VISIBLE);
            holder.huaxian.setVisibility(View.GONE);
            GlideUtil.showImg(context, R.mipmap.eve_product_type, holder.productLable);
        } else {
            holder.productLable.setVisibility(View.INVISIBLE);
            holder.huaxian.setVisibility(View.VISIBLE);
            holder.productLook.setText(mEntity.getLook_num() + context.getString(R.string.mall_95like));
        }
        // For sell type 2 the price shows the score and the unit label changes. If the sell price
        // is also positive, both are joined: score "500", symbol "¥" and sell price "9.90" give
        // "500 + ¥9.90". parseDouble throws on a null or non-numeric sell price.
        if (mEntity.getSell_type() == 2) {
            holder.productPrice.setText(mEntity.getScore());
            holder.priceUnit.setText(context.getString(R.string.mall_sorce) + ": ");
            if (Double.parseDouble(mEntity.getSell_price()) > 0) {
                holder.productPrice.setText(mEntity.getScore() + " + " + s + mEntity.getSell_price());
            }
            holder.huaxian.setText("");

        } else if (mEntity.getSell_type() == 3) {

            // Sell type 3 shows only the sell price and blanks the reference price.
            holder.huaxian.setText("");
            holder.productPrice.setText(mEntity.getSell_price());

        }else{

            // For all other sell types the market price is shown struck through only when it
            // parses above zero. "0" leaves the field blank.
            if (Double.parseDouble(mEntity.getMarket_price()) > 0) {
                holder.huaxian.setText(s + mEntity.getMarket_price());
            } else {
                holder.huaxian.setText("");
            }
            holder.productPrice.setText(mEntity.getSell_price());

        }
        GlideUtil.showImg(context, mEntity.getImage_thumb(), holder.productImg);
        // Only sell type 100 shows the type tag, and every other type hides it, so recycled rows
        // are reset.
        if (mEntity.getSell_type() == 100) {
            holder.productType.setVisibility(View.VISIBLE);
        } else {
            holder.productType.setVisibility(View.GONE);
        }

        // The ratio and consumption lines are shown only when their values are non-empty.
        // Otherwise they are hidden with GONE, so they take no space.
        if (!TextUtils.isEmpty(mEntity.getBili())){
            holder.bili_txt.setVisibility(View.VISIBLE);
            holder.bili_txt.setText("比例"+mEntity.getBili());
        }else{
            holder.bili_txt.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mEntity.getHy_xfmoney())){
            holder.xiaofei_txt.setVisibility(View.VISIBLE);
            holder.xiaofei_txt.setText("消费值:"+mEntity.getHy_xfmoney());
        }else {
            holder.xiaofei_txt.setVisibility(View.GONE);
        }

        holder.productName.setText(mEntity.getProduct_name());
        // With a community name, the line shows the name and username. The color and the 12sp size
        // are set only in this branch.
        if (TextUtils.isEmpty(mEntity.getShequ_name())) {
            holder.productLook.setText("");
        } else {
            holder.productLook.setText(mEntity.getShequ_name() + "    " + "编号:" + mEntity.getUsername());
            holder.productLook.setTextColor(context.getResources().getColor(R.color.default_text_three_color));
            holder.productLook.setTextSize(12);
        }
        holder.productFreight.setText(context.getString(R.string.mall_91) + ":  " + mEntity.getSell_num());
        // OR-ing the strike-through flag into the existing flags is idempotent, so binding the
        // same recycled row repeatedly adds nothing more.
        holder.huaxian.getPaint().setAntiAlias(true);
        holder.huaxian.getPaint().setFlags(holder.huaxian.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.butie.setText("");
        // The subsidy string must be numeric, because new BigDecimal throws NumberFormatException
        // otherwise. It is rounded half-up to two places, so "3.456" becomes "3.46", and the label
        // appears only when the rounded value is above zero.
        BigDecimal subsidy = new BigDecimal(mEntity.getButie()).setScale(2, BigDecimal.ROUND_HALF_UP);
        if (subsidy.doubleValue() > 0) {
            holder.butie.setText("补贴消费券:" + "¥" + subsidy.toPlainString());
        }
        holder.zengsong.setText("");
        // The condition uses the rounded value, so "0.004" rounds to 0.00 and leaves the label
        // blank, while the text shows getSqt_num unrounded.
        BigDecimal gift = new BigDecimal(mEntity.getSqt_num()).setScale(2, BigDecimal.ROUND_HALF_UP);
        if (gift.doubleValue() > 0) {
            holder.zengsong.setText("赠送DRA:" + mEntity.getSqt_num());
        }
        // A new listener replaces the previous one on each bind. It captures the final mEntity, so
        // a click opens the shop of the item currently shown in the row.
        holder.productGoShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(context, StoreDetails.class);
                intent.putExtra("shopId", mEntity.getUser_id());
                context.startActivity(intent);

            }
        });

        return view;
    }


    /**
     * Fields stay package-visible so that IntegralAdapter$ViewHolder_ViewBinding can assign them
     * directly.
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
        @BindView(R2.id.product_freight)
        TextView productFreight;
        @BindView(R2.id.product_look)
        TextView productLook;
        @BindView(R2.id.product_go_shop)
        TextView productGoShop;
        @BindView(R2.id.product_type)
        TextView productType;
        @BindView(R2.id.product_lable)
        ImageView productLable;
        @BindView(R2.id.price_unit)
        TextView priceUnit;
        @BindView(R2.id.butie)
        TextView butie;
        @BindView(R2.id.bili_txt)
        TextView bili_txt;
        @BindView(R2.id.xiaofei_txt)
        TextView xiaofei_txt;
        @BindView(R2.id.zengsong)
        TextView zengsong;
        ViewHolder(View view) {
            // Fills every annotated field and throws if the row lacks any of the ids.
            ButterKnife.bind(this, view);
        }
    }
}
