/*
 * Shows a list of product entries as a grid, each cell holding an image, a price and the product
 * name, and opens the product when its image is tapped. bindData swaps in the list, and getView
 * inflates or recycles a cell through a ViewHolder and fills it from the entry at that position.
 * On a tap, the entry's active value picks one of two destinations.
 */
package com.shop.app.base.fragment.mall.adapter.hot;

import android.content.Context;
import android.content.Intent;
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
import com.shop.app.base.fragment.mall.adapter.bean.HotActiveVideoBean;
import com.shop.app.mall.CommodityDetails;

import common.app.my.Web;
import common.app.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class NewProductsGridViewAdapter extends BaseAdapter {
    private List<HotActiveVideoBean.HotsBean.ListBean> mData = new ArrayList<>();
    private Context mContext;
    private Intent intent;

    public NewProductsGridViewAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the given list by reference and does not refresh any attached view. The list must not
     * be null, because getCount reads its size.
     */
    public void bindData(List<HotActiveVideoBean.HotsBean.ListBean> mData) {
        this.mData = mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled cell already carries its holder as a tag, so views are looked up only when a
        // new cell is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.new_products_gridview_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        HotActiveVideoBean.HotsBean.ListBean mEntity = mData.get(position);
        GlideUtil.showImg(mContext, mEntity.getImage(), holder.mImg);
        holder.mPrice.setText(mEntity.getSell_price());
        holder.mOtherBuyCount.setText(mEntity.getProduct_name());
        // The listener is set again on every call, so a recycled cell opens the entry it now
        // shows, not the one it held before.
        holder.mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty active value or "second" opens the native details screen with the
                // product id as the "productId" extra. Any other non-empty value opens a web page
                // built from the product id, titled with the product name.
                if (TextUtils.isEmpty(mEntity.getActive()) || "second".equals(mEntity.getActive())) {
                    Intent intent = new Intent(mContext, CommodityDetails.class);
                    intent.putExtra("productId", mEntity.getProduct_id());
                    mContext.startActivity(intent);
                } else {
                    Web.startWebActivity(mContext, "https://shop.example/wap/#/product/detail/" + mEntity.getProduct_id(), mEntity.getProduct_name(), null);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R2.id.mImg)
        ImageView mImg;
        @BindView(R2.id.mProductLayout)
        LinearLayout mProductLayout;
        @BindView(R2.id.mPrice)
        TextView mPrice;
        @BindView(R2.id.mOtherBuyCount)
        TextView mOtherBuyCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
