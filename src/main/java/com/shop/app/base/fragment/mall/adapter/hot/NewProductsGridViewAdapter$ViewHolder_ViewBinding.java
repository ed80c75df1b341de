/*
 * Fills the new-products grid holder's image, product layout, price and mOtherBuyCount fields by
 * id from source, and unbind sets them and the target back to null. mProductLayout must be a
 * LinearLayout; the other three are checked against their own widget classes.
 */
package com.shop.app.base.fragment.mall.adapter.hot;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shop.app.R;

/**
 * Binds the holder's views by id (hand-written in the form of the generated bindings).
 */
public class NewProductsGridViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewProductsGridViewAdapter.ViewHolder target;

  public NewProductsGridViewAdapter$ViewHolder_ViewBinding(NewProductsGridViewAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or wrong view class throws at once, with the field name in the message.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.mImg, "field 'mImg'", ImageView.class);
    target.mProductLayout = Utils.findRequiredViewAsType(source, R.id.mProductLayout, "field 'mProductLayout'", LinearLayout.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.mPrice, "field 'mPrice'", TextView.class);
    target.mOtherBuyCount = Utils.findRequiredViewAsType(source, R.id.mOtherBuyCount, "field 'mOtherBuyCount'", TextView.class);
  }

  @Override
  public void unbind() {
    NewProductsGridViewAdapter.ViewHolder target = this.target;
    // The local copy lets the fields be cleared after target is already null; a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mProductLayout = null;
    target.mPrice = null;
    target.mOtherBuyCount = null;
  }
}
