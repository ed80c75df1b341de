/*
 * Shows product cards in a RecyclerView. Each card has a square image and a price split across two
 * TextViews, the whole part in large text and the decimals in small text. The symbol-prefixed
 * market price is struck through. The image side is computed once from the screen width when the
 * first holder is created, then passed to every new holder through its constructor.
 * onBindViewHolder fills each card and sets a listener that opens the native or web detail page,
 * based on the product's active value.
 */
package com.shop.app.base.fragment.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import common.app.utils.AllUtils;
import common.app.utils.GlideUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class MallYouLikeGoodsAdapter extends RecyclerView.Adapter<MallYouLikeGoodsAdapter.ViewHolder>{

    private Context mActivity;
    private ViewHolder lastHolder;
    public MallYouLikeGoodsAdapter(Context mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Empty until bind runs; bind keeps the caller's list by reference and does not notify.
     */
    private  List<ProductEntity> mData =new ArrayList<>();

    public  void  bind( List<ProductEntity> data){
        this.mData =data;
    }

    int i = 1;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mall_youlike_product_item, parent, false);
        // Computed lazily on the first holder and cached in kuan. For example, a 1080 px wide
        // screen where 37 dp comes to 111 px gives (1080 - 111) / 2 = 484 px per image side, using
        // integer division.
        if(kuan==0) {
            WindowManager manager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
            Display display = manager.getDefaultDisplay();//获取手机屏幕，获取Display对象
            kuan = display.getWidth();//屏幕宽度
            kuan = kuan - AllUtils.dip2px(mActivity, 37);
            kuan = kuan / 2;
        }
        lastHolder = new ViewHolder(v, kuan);
        return lastHolder;
    }

    /**
     * Zero means not yet computed. Once set, it stays fixed for every later holder this adapter
     * creates.
     */
    int kuan=0;

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final ProductEntity  mEntity=mData.get(position);
        holder.mEntity=mEntity;
        GlideUtil.showImg(mActivity,mEntity.getImage(),holder.productLogo);
        holder.productName.setText(mEntity.getProduct_name());
        // Rounding to scale 2 makes toString always contain a '.' followed by two digits, so
        // indexOf never returns -1 here. For example, 9.5 becomes "9.50", which splits into "9"
        // and ".50". The decimal part keeps its leading dot.
        BigDecimal number= new BigDecimal(mEntity.getSell_price()).setScale(2, RoundingMode.HALF_UP);
        String s = number.toString();
        int endIndex = s.indexOf(".");
        String integerPart = s.substring(0,endIndex);
        String decimalPart = s.substring(endIndex,s.length());
        holder.productPrice.setText(integerPart);
        holder.xiaoshu.setText(decimalPart);
        // Both the unit and the market price carry the symbol. The market price appears in
        // huaxian, which the holder struck through at creation.
        holder.priceUnit.setText(mEntity.getSymbol_price());
        holder.huaxian.setText(mEntity.getSymbol_price()+mEntity.getMarket_price());
        holder.itemBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    static class ViewHolder   extends  RecyclerView.ViewHolder{


        @BindView(R2.id.product_logo)
        RoundImageView productLogo;


        @BindView(R2.id.product_name)
        TextView productName;


        @BindView(R2.id.product_price)
        TextView productPrice;

        @BindView(R2.id.xiaoshu)
        TextView xiaoshu;



        @BindView(R2.id.item_body)
        LinearLayout itemBody;

        @BindView(R2.id.price_unit)
        TextView priceUnit;

        @BindView(R2.id.huaxian)
        TextView huaxian;

        ProductEntity mEntity;

        /**
         * imageSide is the cached kuan value. It makes the logo a square of that many pixels.
         */
        public ViewHolder(View view,int imageSide) {
            super(view);
            ButterKnife.bind(this, view);

            // The strike-through and the image sizing only happen when the layout has a huaxian
            // view. The cast needs the logo's parent to be a LinearLayout.
            if(huaxian!=null) {
                huaxian.getPaint().setAntiAlias(true);//抗锯齿
                // ORing the flag keeps the paint's existing flags and adds the strike-through.
                huaxian.getPaint().setFlags(huaxian.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) productLogo.getLayoutParams();

// 动态控制指定控件的大小

                params.width = imageSide;
                params.height = imageSide;

                productLogo.setLayoutParams(params);
            }
        }
    }
}
