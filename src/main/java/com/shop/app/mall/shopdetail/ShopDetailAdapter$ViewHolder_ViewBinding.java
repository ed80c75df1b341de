/*
 * Butter Knife binding for a ShopDetailAdapter row holder. The constructor sets the holder's image
 * field from the row view, and unbind sets it back to null.
 */
package com.shop.app.mall.shopdetail;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shop.app.R;

/**
 * Binds each grid cell's image.
 */
public class ShopDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ShopDetailAdapter.ViewHolder target;

    public ShopDetailAdapter$ViewHolder_ViewBinding(ShopDetailAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the row has no R.id.image view or that view is not an
        // ImageView. The quoted text names the field in that error.
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    }

    @Override
    public void unbind() {
        ShopDetailAdapter.ViewHolder target = this.target;
        // target is cleared before the field, so a second unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
    }
}
