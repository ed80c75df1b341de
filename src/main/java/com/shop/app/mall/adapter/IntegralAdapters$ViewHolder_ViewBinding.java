/*
 * Binds the nine view fields of IntegralAdapters.ViewHolder to views inside a grid cell, and
 * clears them later. Each lookup checks that the view exists and has the expected class, and
 * otherwise throws with the field name in the message. unbind may run once per binding, and any
 * later call throws.
 */
package com.shop.app.mall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shop.app.R;

public class IntegralAdapters$ViewHolder_ViewBinding implements Unbinder {
  private IntegralAdapters.ViewHolder target;

  public IntegralAdapters$ViewHolder_ViewBinding(IntegralAdapters.ViewHolder target, View source) {
    this.target = target;

    // The grid cell layout must contain these nine ids with these widget types. It has fewer
    // widgets than the list row bound for IntegralAdapter.
    target.productImg = Utils.findRequiredViewAsType(source, R.id.product_img, "field 'productImg'", ImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'productPrice'", TextView.class);
    target.huaxian = Utils.findRequiredViewAsType(source, R.id.huaxian, "field 'huaxian'", TextView.class);
    target.chanpin = Utils.findRequiredViewAsType(source, R.id.chanpin, "field 'chanpin'", LinearLayout.class);
    target.butie = Utils.findRequiredViewAsType(source, R.id.butie, "field 'butie'", TextView.class);
    target.productLable = Utils.findRequiredViewAsType(source, R.id.product_lable, "field 'productLable'", ImageView.class);
    target.priceUnit = Utils.findRequiredViewAsType(source, R.id.price_unit, "field 'priceUnit'", TextView.class);
    target.zengsong = Utils.findRequiredViewAsType(source, R.id.zengsong, "field 'zengsong'", TextView.class);
  }

  @Override
  public void unbind() {
    IntegralAdapters.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means a repeated unbind hits the check above.
    this.target = null;

    target.productImg = null;
    target.productName = null;
    target.productPrice = null;
    target.huaxian = null;
    target.chanpin = null;
    target.butie = null;
    target.productLable = null;
    target.priceUnit = null;
    target.zengsong = null;
  }
}
