/*
 * Looks up ShopList's views by id, stores them in its fields and sets those fields back to null on
 * unbind. The one-argument constructor searches the window's decor view. findRequiredView fails
 * with the field's name in its message when a view is absent from the layout.
 */
package com.shop.app.mall;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shop.app.R;

import common.app.ui.view.PullToRefreshLayout;

/**
 * Binds ShopList's views: the empty view, the categories strip, the pull layout with the shop
 * list, and the search text.
 */
public class ShopList_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled on unbind; a null here marks the bindings as cleared.
     */
    private ShopList target;

    public ShopList_ViewBinding(ShopList target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShopList_ViewBinding(ShopList target, View source) {
        this.target = target;

        target.nodata = Utils.findRequiredView(source, R.id.nodata, "field 'nodata'");
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", PullToRefreshLayout.class);
        target.shopList = Utils.findRequiredViewAsType(source, R.id.shop_list, "field 'shopList'", RecyclerView.class);
        target.seachText = Utils.findRequiredViewAsType(source, R.id.seach_text, "field 'seachText'", TextView.class);
    }

    @Override
    public void unbind() {
        ShopList target = this.target;
        // A second unbind throws, because the first call already dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nodata = null;
        target.rvList = null;
        target.refreshView = null;
        target.shopList = null;
        target.seachText = null;
    }
}
