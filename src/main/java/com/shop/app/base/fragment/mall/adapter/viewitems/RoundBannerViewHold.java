/*
 * Gives the home top banner its own holder type; its views and binding all come from
 * BannerViewHold.
 */
package com.shop.app.base.fragment.mall.adapter.viewitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.shop.app.R;

/**
 * The mall home top banner, as BannerViewHold shows it.
 */
public class RoundBannerViewHold extends BannerViewHold {

    public RoundBannerViewHold(View itemView) {
        super(itemView);
    }

    /**
     * Inflated with attachToRoot false, so the RecyclerView, not this call, adds the row to the
     * parent.
     */
    public static RoundBannerViewHold createInstance(Context context, ViewGroup parent, int viewType) {
        return new RoundBannerViewHold(LayoutInflater.from(context).inflate(R.layout.mall_banner_item, parent, false));
    }
}
