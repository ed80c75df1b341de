/*
 * Shows products in a RecyclerView using the same row layout as the plain new-goods list. The
 * price text depends on the sale type: products sold for points show their score, all others show
 * a ¥ price. bind swaps in the list by reference without notifying. onBindViewHolder fills each
 * row, attaches a listener that opens the native or web detail page, and shows leftView only on
 * the first row.
 */
package com.shop.app.base.fragment.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.app.R;
import com.shop.app.R2;
import com.shop.app.mall.CommodityDetails;

import common.app.base.fragment.mall.model.ProductEntity;
import common.app.base.view.RoundImageView;
import common.app.my.Web;
import common.app.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class MallTodayNewGoodsAdapter  extends RecyclerView.Adapter<MallTodayNewGoodsAdapter.ViewHolder>{


    private Context mActivity;


    /**
     * Reassigned on every onCreateViewHolder, so it only ever refers to the newest holder, not to
     * any particular row.
     */
    private ViewHolder lastHolder;

    public MallTodayNewGoodsAdapter(Context mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Empty until bind runs, so no rows show before then.
     */
    private  List<ProductEntity> mData =new ArrayList<>();

    public  void  bind( List<ProductEntity> data){
        this.mData =data;


    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mall_new_product_item, parent, false);
        lastHolder = new ViewHolder(v);
        return lastHolder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Final so the click listener below can capture this row's product.
        final ProductEntity  mEntity=mData.get(position);
       holder.mEntity=mEntity;



        GlideUtil.showImg(mActivity,mEntity.getImage(),holder.productLogo);
        holder.productName.setText(mEntity.getProduct_name());








        // A sell_type of 2 shows the score after the 积分价 label. Any other value, for example 1,
        // shows "¥ " followed by sell_price. Both branches set the text, so a recycled row never
        // keeps an old price.
        if(mEntity.getSell_type()==2){
            holder.productPrice.setText("积分价 "+mEntity.getScore());
        }else {
            holder.productPrice.setText("\u00A5 "+mEntity.getSell_price());

        }



        // A new listener on each bind keeps a recycled row tied to the product it now shows.
        holder.itemBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //没有活动或为 second 时打开原生详情页，否则打开网页详情页
                if(TextUtils.isEmpty(mEntity.getActive())||"second".equals(mEntity.getActive())){
                    Intent intent = new Intent(mActivity, CommodityDetails.class);
                    intent.putExtra("productId", mEntity.getProduct_id());
                    mActivity.startActivity(intent);

                }else {
                    //商品跳转
                    Web.startWebActivity(mActivity,
                            "https://shop.example/wap/#/product/detail/"+mEntity.getProduct_id(), mEntity.getProduct_name(), null);
                }
            }
        });


        // leftView is hidden first and then shown only for position 0. A holder that last showed
        // row 0 therefore loses it when reused lower down.
        holder.leftView.setVisibility(View.GONE);

        if(position==0){
            holder.leftView.setVisibility(View.VISIBLE);
        }







    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * The holder only binds views, so as a static class it keeps no reference to the adapter.
     */
    static class ViewHolder   extends  RecyclerView.ViewHolder{


        @BindView(R2.id.product_logo)
        RoundImageView productLogo;


        @BindView(R2.id.product_name)
        TextView productName;


        @BindView(R2.id.product_price)
        TextView productPrice;

        @BindView(R2.id.left_view)
        View leftView;


        @BindView(R2.id.item_body)
        LinearLayout itemBody;


        ProductEntity mEntity;


        public ViewHolder(View view) {
            super(view);


            ButterKnife.bind(this, view);

        }
    }
}
