/*
 * Fills the title, "more" link and grid fields of a StoreDetailsListAdapter.ViewHolder from its
 * row view when constructed, and nulls them again in unbind, which may run only once.
 */
package com.shop.app.mall.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shop.app.R;

import common.app.ui.view.NoScrollGridView;

/**
 * Binds each category row: its title, its "more" link and its product grid.
 */
public class StoreDetailsListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private StoreDetailsListAdapter.ViewHolder target;

    public StoreDetailsListAdapter$ViewHolder_ViewBinding(StoreDetailsListAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the quoted field in its message.
        target.classTitle = Utils.findRequiredViewAsType(source, R.id.classTitle, "field 'classTitle'", TextView.class);
        target.newsGoodsMore = Utils.findRequiredViewAsType(source, R.id.newsGoods_more, "field 'newsGoodsMore'", TextView.class);
        target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", NoScrollGridView.class);
    }

    @Override
    public void unbind() {
        StoreDetailsListAdapter.ViewHolder target = this.target;
        // A second unbind throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the row's views.
        target.classTitle = null;
        target.newsGoodsMore = null;
        target.gridview = null;
    }
}
