/*
 * Shows crowdfunding products in a RecyclerView with image, price, name and a progress bar, and
 * opens the product's web detail page when its image is tapped. onBindViewHolder reads the product
 * at the position and fills the holder views. It then attaches a listener that builds the detail
 * URL from the site base, product id, type and a device value.
 */
package com.shop.app.base.fragment.mall.adapter.crowd;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.app.R;
import com.shop.app.base.fragment.mall.adapter.bean.HotActiveVideoBean;

import common.app.AppApplication;
import common.app.base.model.http.config.HttpMethods;
import common.app.lg4e.entity.Account;
import common.app.my.Web;
import common.app.utils.GlideUtil;

import java.util.List;

/**
 * 热门活动
 */

public class ActiveScoreRecyleViewAdapter extends RecyclerView.Adapter<ActiveScoreRecyleViewAdapter.ViewHolder> {


    /**
     * Looks up its views once through ButterKnife so each later bind reuses them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.productLayout)
        LinearLayout productLayout;

        @BindView(R.id.mImg)
        ImageView mImg;
        @BindView(R.id.mName)
        TextView mName;
        @BindView(R.id.mPrice)
        TextView mPrice;
        @BindView(R.id.mActiveProgress)
        ProgressBar mActiveProgress;
        @BindView(R.id.baifenbi)
        TextView baifenbi;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private List<HotActiveVideoBean.ActivesBean.ListBeanX> mProducts;

    /**
     * Starts as app and takes the account's access token on any click that finds one; the value
     * then stays in this field for later clicks.
     */
    private String device = "app";

    public ActiveScoreRecyleViewAdapter(Context context, List<HotActiveVideoBean.ActivesBean.ListBeanX> datas) {
        mContext = context;
        mProducts = datas;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ActiveScoreRecyleViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.active_products_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ActiveScoreRecyleViewAdapter.ViewHolder viewHolder, int position) {
        final HotActiveVideoBean.ActivesBean.ListBeanX product = mProducts.get(position);
        GlideUtil.showImg(mContext, product.getImage(), viewHolder.mImg);

        // The price text is a yen sign followed by sell_price exactly as the bean returns it.
        viewHolder.mPrice.setText("¥" + product.getSell_price());
        viewHolder.mName.setText(product.getProduct_name());

        // Set again on every bind so the listener captures this position's product rather than one
        // from a recycled row.
        viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (product != null) {
                    // 拼接webviwew URL;
                    Account account = AppApplication.getInstance().getAccount();
                    if (account != null && !TextUtils.isEmpty(account.getAccessToken())) {
                        device = account.getAccessToken();
                    }
                    Intent intent = new Intent(mContext, Web.class);
                    // Required when mContext is not an Activity, since other contexts can start
                    // activities only in a new task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("title", mContext.getString(R.string.shop_string_23));
                    // For product 7 of type 2 with no token this yields BASE_SITE followed by
                    // /wap/#/crowdfund/detail/7?type=2&device=app.
                    intent.putExtra("url", HttpMethods.BASE_SITE+ "/wap/#/crowdfund/detail/" + product.getProduct_id() + "?type=" + product.getType() + "&device=" + device);
                    mContext.startActivity(intent);
                }
            }
        });


        // Scales progress by 100, and the int cast drops the fraction, so 0.456 gives 45.6 and
        // then 45.
        int point = (int) (product.getProgress() * 100);
        viewHolder.mActiveProgress.setProgress(point);
    }

    @Override
    public int getItemCount() {
        return mProducts.size();
    }
}
