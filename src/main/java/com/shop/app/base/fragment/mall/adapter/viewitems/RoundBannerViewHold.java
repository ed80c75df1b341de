package com.shop.app.base.fragment.mall.adapter.viewitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.shop.app.R;
import com.shop.app.base.fragment.mall.adapter.base.BaseViewHolder;

import common.app.base.fragment.mall.model.AdvertEntity;
import common.app.base.view.bannervew.ImageVideoBannerView;
import common.app.utils.AdClickUtil;

import java.util.List;

/**
 * The mall home top banner: one page per advert; a tap goes to AdClickUtil. Null or empty
 * data keeps the
 * pages shown.
 */
public class RoundBannerViewHold extends BaseViewHolder<List<AdvertEntity>> {
    private final ImageVideoBannerView mBanner;

    public RoundBannerViewHold(View itemView) {
        super(itemView);
        mBanner = itemView.findViewById(R.id.banner);
    }

    public static RoundBannerViewHold createInstance(Context context, ViewGroup parent, int viewType) {
        return new RoundBannerViewHold(LayoutInflater.from(context).inflate(R.layout.mall_banner_item, parent, false));
    }

    @Override
    public void bind(Context context, List<AdvertEntity> data) {
        mContext = context;
        if (data == null || data.isEmpty()) {
            return;
        }
        mBanner.setImageResources(data, null, (position, view) -> AdClickUtil.adclick(mContext, data.get(position)));
    }
}
