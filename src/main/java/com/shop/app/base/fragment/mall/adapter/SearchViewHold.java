/*
 * A mall home row that shows a search bar inflated from mall_search_item. A tap anywhere on the
 * row opens the search screen through ActivityRouter by its class-name string.
 */
package com.shop.app.base.fragment.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.shop.app.R;
import com.shop.app.base.fragment.mall.adapter.base.BaseViewHolder;

import common.app.ActivityRouter;

/**
 * A search bar; a tap opens the search screen.
 */
public class SearchViewHold extends BaseViewHolder<Object> {

    public SearchViewHold(View itemView) {
        super(itemView);
        // The listener is set once in the constructor, so a recycled holder keeps it without bind
        // touching it. It takes the context from the tapped view, not mContext.
        itemView.setOnClickListener(v -> ActivityRouter.startActivity(v.getContext(), "com.shop.app.mall.Search"));
    }

    public static SearchViewHold createInstance(Context context, ViewGroup parent, int viewType) {
        return new SearchViewHold(LayoutInflater.from(context).inflate(R.layout.mall_search_item, parent, false));
    }

    @Override
    public void bind(Context context, Object data) {
        // The data is ignored; bind only records the context.
        mContext = context;
    }
}
