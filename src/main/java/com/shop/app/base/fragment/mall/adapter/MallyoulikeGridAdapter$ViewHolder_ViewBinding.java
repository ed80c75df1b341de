/*
 * Assigns the grid holder's six view fields from views found by id under source, and unbind nulls
 * them and the held target. It covers the same views as the you-like list holder except priceUnit.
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
public class MallyoulikeGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MallyoulikeGridAdapter.ViewHolder target;

  public MallyoulikeGridAdapter$ViewHolder_ViewBinding(MallyoulikeGridAdapter.ViewHolder target, View source) {
    this.target = target;

    // Lookups run in field order, and the first missing or wrongly typed view throws with its
    // field name.
    target.huaxian = Utils.findRequiredViewAsType(source, R.id.huaxian, "field 'huaxian'", TextView.class);
    target.productLogo = Utils.findRequiredViewAsType(source, R.id.product_logo, "field 'productLogo'", RoundImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'productPrice'", TextView.class);
    target.xiaoshu = Utils.findRequiredViewAsType(source, R.id.xiaoshu, "field 'xiaoshu'", TextView.class);
    // itemBody must be a LinearLayout, not just any View.
    target.itemBody = Utils.findRequiredViewAsType(source, R.id.item_body, "field 'itemBody'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MallyoulikeGridAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.huaxian = null;
    target.productLogo = null;
    target.productName = null;
    target.productPrice = null;
    target.xiaoshu = null;
    target.itemBody = null;
  }
}
