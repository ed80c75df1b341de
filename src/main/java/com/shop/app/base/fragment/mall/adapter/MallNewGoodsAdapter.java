/*
 * Shows products as image, name and price rows in a RecyclerView and opens a detail page when one
 * is tapped. bind swaps in the list by reference without notifying. onBindViewHolder fills each
 * row from its ProductEntity and shows leftView only on the first row. It also sets a listener
 * that picks the native CommodityDetails screen or a web detail page, based on the product's
 * active value.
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
import common.app.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class MallNewGoodsAdapter  extends RecyclerView.Adapter<MallNewGoodsAdapter.ViewHolder>{


    private Context mActivity;

    public MallNewGoodsAdapter(Context mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Empty until bind runs, so getItemCount returns 0 before then.
     */
    private  List<ProductEntity> mData =new ArrayList<>();

    public  void  bind( List<ProductEntity> data){
        this.mData =data;


    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mall_new_product_item, parent, false);
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Final so the click listener set below can capture this row's product.
        final ProductEntity  mEntity=mData.get(position);


        holder.mEntity=mEntity;

        // A null entry empties the row and takes its click away, so a recycled row shows and
        // opens nothing of the previous product.
        if(mEntity==null){
            GlideUtil.showImg(mActivity, (String) null, holder.productLogo);
            holder.productName.setText("");
            holder.productPrice.setText("");
            holder.itemBody.setOnClickListener(null);
            return ;
        }

        // Only position 0 shows leftView. The else branch matters because a holder that last
        // showed row 0 may be reused further down.
        if(position==0){

            holder.leftView.setVisibility(View.VISIBLE);

        }else {
            holder.leftView.setVisibility(View.GONE);
        }
        LogUtil.d("logN",mEntity.getProduct_name());
        GlideUtil.showImg(mActivity,mEntity.getImage(),holder.productLogo);
        holder.productName.setText(mEntity.getProduct_name());
        // The price is appended as is, with no rounding, after the ¥ sign and a space; for
        // example, 12.5 becomes "¥ 12.5".
        holder.productPrice.setText("\u00A5 "+mEntity.getSell_price());



        LogUtil.d("logN",mEntity.getProduct_name());



        // A new listener is set on every bind, so a recycled row always opens the product it now
        // shows. The web page gets the product name as its title.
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



    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    class ViewHolder   extends  RecyclerView.ViewHolder{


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


            // Fills the @BindView fields from the inflated row. It has to run before
            // onBindViewHolder uses them.
            ButterKnife.bind(this, view);


        }
    }
}
