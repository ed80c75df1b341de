/*
 * A home row that shows articles from mall_row_grid as a one-column GridView. Each bind with a
 * non-empty list gives the grid a new ArticleListAdapter over that list, while null or empty data
 * leaves the current adapter in place.
 */
package com.shop.app.base.fragment.mall.adapter.viewitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.shop.app.R;
import com.shop.app.base.fragment.mall.adapter.article.ArticleListAdapter;
import com.shop.app.base.fragment.mall.adapter.base.BaseViewHolder;
import com.shop.app.base.fragment.mall.adapter.bean.FdArticleBean;

/**
 * The articles, one a line. Null or empty data keeps what is shown.
 */
public class ArticlesViewHold extends BaseViewHolder<FdArticleBean> {
    private final GridView mList;

    public ArticlesViewHold(View itemView) {
        super(itemView);
        mList = itemView.findViewById(R.id.row_grid);
        // With one column the grid stacks the articles vertically like a list.
        mList.setNumColumns(1);
    }

    public static ArticlesViewHold createInstance(Context context, ViewGroup parent, int viewType) {
        return new ArticlesViewHold(LayoutInflater.from(context).inflate(R.layout.mall_row_grid, parent, false));
    }

    @Override
    public void bind(Context context, FdArticleBean data) {
        mContext = context;
        // Returning early means a recycled holder still shows the articles of its previous bind.
        if (data == null || data.getList() == null || data.getList().isEmpty()) {
            return;
        }
        // A fresh adapter is made on every bind, even for the same data.
        mList.setAdapter(new ArticleListAdapter(context, data.getList()));
    }
}
