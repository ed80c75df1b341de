/*
 * Shows a list of JdProductListBean items in a RecyclerView. Each item is an item_jd_product_list
 * card with an image, a name, a price split into whole and fractional parts, a struck-through
 * reference price, and optional ratio and consumption labels. The caller hands in the list through
 * bind. onCreateViewHolder inflates a card and sizes its image to a square from a cached width,
 * and onBindViewHolder fills the card for a position. Tapping a card opens JdProductDetailActivity
 * with the item's SKU id under the extra "productId".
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mibetec.app.R;
import com.mibetec.app.activity.JdProductDetailActivity;
import com.mibetec.app.bean.JdProductListBean;

import common.app.base.view.RoundImageView;
import common.app.utils.AllUtils;
import common.app.utils.GlideUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class HomeProductAdapter extends RecyclerView.Adapter<HomeProductAdapter.ViewHolder> {
    private Context mActivity;
    private ViewHolder view;
    private List<JdProductListBean> mData = new ArrayList<>();

    public HomeProductAdapter(Context activity) {
        this.mActivity = activity;
    }

    /**
     * Keeps the given list reference rather than a copy and sends no change notification, so the
     * caller must refresh the RecyclerView afterwards. The list must not be null, since
     * getItemCount calls size on it.
     */
    public void bind(List<JdProductListBean> data) {
        mData = data;
    }

    @Override
    public HomeProductAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_jd_product_list, parent, false);
        // The square image side is worked out once and reused by every later holder: screen width
        // minus AllUtils.dip2px(mActivity, 37), halved with integer division. A 1080-pixel screen
        // with a 111-pixel margin gives (1080 - 111) / 2 = 484.
        if (kuan == 0) {
            WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            width = width - AllUtils.dip2px(mActivity, 37);
            kuan = width / 2;
        }
        view = new ViewHolder(itemView, kuan);
        return view;
    }

    /**
     * 绑定
     */
    @Override
    public void onBindViewHolder(HomeProductAdapter.ViewHolder holder, final int position) {
        final JdProductListBean mEntity = mData.get(position);
        holder.mEntity = mEntity;
        GlideUtil.showImg(mActivity, mEntity.getImage(), holder.productLogo);
        holder.productName.setText(mEntity.getSkuName());
        // getPrice must be a decimal string for the BigDecimal constructor. Rounding half up to
        // two places turns "12.5" into "12.50" and "3.145" into "3.15", so the string always holds
        // a dot. The split below then gives "12" for the large price text and ".50" for the
        // smaller fractional text.
        BigDecimal bigDecimal = new BigDecimal(mEntity.getPrice());
        String price = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        int indexOf = price.indexOf(".");
        String price1 = price.substring(0, indexOf);
        String xiaoshu = price.substring(indexOf, price.length());
        holder.productPrice.setText(price1);
        holder.xiaoshu.setText(xiaoshu);
        holder.priceUnit.setText("¥");
        holder.huaxian.setText("¥" + mEntity.getPriceInfo());
        //比例
        if (!TextUtils.isEmpty(mEntity.getBili())) {
            holder.bili_txt.setVisibility(View.VISIBLE);
            holder.bili_txt.setText("比例" + mEntity.getBili());
        } else {
            holder.bili_txt.setVisibility(View.GONE);
        }
        //消费积分
        if (!TextUtils.isEmpty(mEntity.getHy_xfmoney())) {
            holder.xiaofei_txt.setVisibility(View.VISIBLE);
            holder.xiaofei_txt.setText("消费值:" + mEntity.getHy_xfmoney());
        } else {
            holder.xiaofei_txt.setVisibility(View.GONE);
        }


        // The listener is replaced on every bind and captures this item's bean, so a recycled card
        // opens the item it currently shows.
        holder.itemBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, JdProductDetailActivity.class);
                intent.putExtra("productId", mEntity.getSkuId());
                mActivity.startActivity(intent);
            }
        });

    }

    /**
     * 总数
     */
    @Override
    public int getItemCount() {
        return mData.size();
    }

    int i = 1;
    int kuan = 0;

    /**
     * 缓存类
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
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


        public ViewHolder(View view, int kuangao) {
            super(view);
            productLogo = view.findViewById(R.id.product_logo);
            productName = view.findViewById(R.id.product_name);
            priceUnit = view.findViewById(R.id.price_unit);
            productPrice = view.findViewById(R.id.product_price);
            xiaoshu = view.findViewById(R.id.xiaoshu);
            huaxian = view.findViewById(R.id.huaxian);
            itemBody = view.findViewById(R.id.item_body);
            bili_txt = view.findViewById(R.id.bili_txt);
            xiaofei_txt = view.findViewById(R.id.xiaofei_txt);
            // Strike-through and square sizing run only when the layout has a huaxian view. The
            // image's layout params are cast to LinearLayout.LayoutParams, so its parent in the
            // layout must be a LinearLayout.
            if (huaxian != null) {
                huaxian.getPaint().setAntiAlias(true);
                huaxian.getPaint().setFlags(huaxian.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) productLogo.getLayoutParams();
                layoutParams.width = kuangao;
                layoutParams.height = kuangao;
                productLogo.setLayoutParams(layoutParams);
            }

        }
    }
}
