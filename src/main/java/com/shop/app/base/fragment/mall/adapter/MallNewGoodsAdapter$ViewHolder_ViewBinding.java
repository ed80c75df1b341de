/*
 * Sets the new-goods holder's logo, name, price, leftView and itemBody fields from views found by
 * id under source. unbind reverses this by nulling each field and the target, so the holder no
 * longer references the row's views.
 */
package com.shop.app.base.fragment.mall.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import common.app.base.view.RoundImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shop.app.R;

/**
 * Binds the holder's views by id (hand-written in the form of the generated bindings).
 */
public class MallNewGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MallNewGoodsAdapter.ViewHolder target;

  public MallNewGoodsAdapter$ViewHolder_ViewBinding(MallNewGoodsAdapter.ViewHolder target, View source) {
    this.target = target;

    // The view must be a RoundImageView, not just any ImageView, or the lookup throws naming
    // 'productLogo'.
    target.productLogo = Utils.findRequiredViewAsType(source, R.id.product_logo, "field 'productLogo'", RoundImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'productPrice'", TextView.class);
    target.leftView = Utils.findRequiredViewAsType(source, R.id.left_view, "field 'leftView'", View.class);
    // itemBody is looked up as a LinearLayout here, so an item_body of another layout type fails.
    target.itemBody = Utils.findRequiredViewAsType(source, R.id.item_body, "field 'itemBody'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MallNewGoodsAdapter.ViewHolder target = this.target;
    // This only passes once per binding, since target is cleared right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productLogo = null;
    target.productName = null;
    target.productPrice = null;
    target.leftView = null;
    target.itemBody = null;
  }
}
