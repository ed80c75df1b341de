package com.shop.app.mall.shopdetail;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shop.app.R;

/**
 * ButterKnife binding for ShopDetailImgAdapter.ViewHolder: it finds the required shop_img view in
 * the item and assigns it to shopImg, and unbind nulls it once, throwing if called again.
 */
public class ShopDetailImgAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ShopDetailImgAdapter.ViewHolder target;

    public ShopDetailImgAdapter$ViewHolder_ViewBinding(ShopDetailImgAdapter.ViewHolder target,
            View source) {
        this.target = target;

        target.shopImg = Utils.findRequiredViewAsType(source, R.id.shop_img, "field 'shopImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        ShopDetailImgAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shopImg = null;
    }
}
