/*
 * Fills an AdapterView with product cards from the same layout as the RecyclerView "you like"
 * list, using the view-holder pattern. getView inflates a row only when it gets no convertView and
 * stores the holder in the view's tag, so reused rows skip the lookups. Each holder computes its
 * square image side from the screen width and replaces the logo's layout params. It also strikes
 * through the market price, which is shown here without a currency symbol. Every call then fills
 * the row from its ProductEntity and sets a tap listener that opens the native or web detail page.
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
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class MallyoulikeGridAdapter extends BaseAdapter {

    /**
     * Empty until bindData runs, so getCount returns 0 before then.
     */
    private List<ProductEntity> list = new ArrayList<>();

    private Context mActivity;

    public MallyoulikeGridAdapter(Context activity) {
        this.mActivity = activity;
    }

    /**
     * Keeps the caller's list by reference and does not call notifyDataSetChanged, so the caller
     * has to refresh the view.
     */
    public void bindData(List<ProductEntity> data) {
        this.list = data;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The list position doubles as the item id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A new row gets a holder and stores it in the tag. A reused row gets its holder back from
        // the tag, which is why setTag has to follow holder creation.
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.mall_youlike_product_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ProductEntity mEntity = list.get(position);
        holder.mEntity = mEntity;
        GlideUtil.showImg(mActivity, mEntity.getImage(), holder.productLogo);
        holder.productName.setText(mEntity.getProduct_name());

        // Rounding to scale 2 guarantees that toString contains '.' followed by two digits. For
        // example, 100 becomes "100.00", which splits into "100" and ".00".
        BigDecimal number = new BigDecimal(mEntity.getSell_price()).setScale(2, RoundingMode.HALF_UP);
        String s = number.toString();
        int endIndex = s.indexOf(".");
        String integerPart = s.substring(0, endIndex);
        String decimalPart = s.substring(endIndex, s.length());
        holder.productPrice.setText(integerPart);
        holder.xiaoshu.setText(decimalPart);
        // Unlike the RecyclerView version, the market price is shown alone, with no symbol in
        // front.
        holder.huaxian.setText(mEntity.getMarket_price());
        // A new listener on each call ties a reused row to the product it now shows.
        holder.itemBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mEntity.getActive()) || "second".equals(mEntity.getActive())) {
                    Intent intent = new Intent(mActivity, CommodityDetails.class);
                    intent.putExtra("productId", mEntity.getProduct_id());
                    mActivity.startActivity(intent);

                } else {
                    //商品跳转
                    Web.startWebActivity(mActivity,
                            "https://shop.example/wap/#/product/detail/" + mEntity.getProduct_id(), mEntity.getProduct_name(), null);
                }

            }
        });
        return convertView;
    }

    class ViewHolder {
        @BindView(R2.id.huaxian)
        TextView huaxian;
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
        ProductEntity mEntity;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // The width is read again for every new holder rather than cached. For example, a 720
            // px wide screen where 37 dp comes to 74 px gives (720 - 74) / 2 = 323 px per side.
            WindowManager manager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
            Display display = manager.getDefaultDisplay();//获取手机屏幕，获取Display对象
            int width = display.getWidth();//屏幕宽度
            width = width - AllUtils.dip2px(mActivity, 37);
            int imageSide = width / 2;
            // ORing the flag keeps the existing paint flags and adds the strike-through.
            huaxian.getPaint().setAntiAlias(true);//抗锯齿
            huaxian.getPaint().setFlags(huaxian.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // New square params replace the ones from the XML. They are LinearLayout params, so the
            // logo's parent must be a LinearLayout.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageSide, imageSide);

            //动态控制指定控件的大小
            productLogo.setLayoutParams(params);
        }
    }
}
