/*
 * Binds each view field of IntegralAdapter.ViewHolder to the matching view inside an inflated list
 * row, and later clears those fields again. The constructor looks up every id in the source view,
 * checks that it exists and has the expected class, and writes the result straight into the
 * holder's package-visible fields. unbind nulls the same fields and drops the holder reference, so
 * each binding can be cleared only once.
 */
package com.shop.app.mall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shop.app.R;

public class IntegralAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which marks the binding as cleared.
   */
  private IntegralAdapter.ViewHolder target;

  public IntegralAdapter$ViewHolder_ViewBinding(IntegralAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent from source or the
    // view has another class, and the quoted field name appears in that message. The row layout
    // therefore needs all fifteen ids with these widget types.
    target.productImg = Utils.findRequiredViewAsType(source, R.id.product_img, "field 'productImg'", ImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'productPrice'", TextView.class);
    target.huaxian = Utils.findRequiredViewAsType(source, R.id.huaxian, "field 'huaxian'", TextView.class);
    target.productFreight = Utils.findRequiredViewAsType(source, R.id.product_freight, "field 'productFreight'", TextView.class);
    target.productLook = Utils.findRequiredViewAsType(source, R.id.product_look, "field 'productLook'", TextView.class);
    target.productGoShop = Utils.findRequiredViewAsType(source, R.id.product_go_shop, "field 'productGoShop'", TextView.class);
    target.productType = Utils.findRequiredViewAsType(source, R.id.product_type, "field 'productType'", TextView.class);
    target.chanpin = Utils.findRequiredViewAsType(source, R.id.chanpin, "field 'chanpin'", LinearLayout.class);
    target.productLable = Utils.findRequiredViewAsType(source, R.id.product_lable, "field 'productLable'", ImageView.class);
    target.priceUnit = Utils.findRequiredViewAsType(source, R.id.price_unit, "field 'priceUnit'", TextView.class);
    target.butie = Utils.findRequiredViewAsType(source, R.id.butie, "field 'butie'", TextView.class);
    target.bili_txt = Utils.findRequiredViewAsType(source, R.id.bili_txt, "field 'bili_txt'", TextView.class);
    target.xiaofei_txt = Utils.findRequiredViewAsType(source, R.id.xiaofei_txt, "field 'xiaofei_txt'", TextView.class);
    target.zengsong = Utils.findRequiredViewAsType(source, R.id.zengsong, "field 'zengsong'", TextView.class);
  }

  @Override
  public void unbind() {
    IntegralAdapter.ViewHolder target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding cannot be reused
    // afterwards.
    this.target = null;

    target.productImg = null;
    target.productName = null;
    target.productPrice = null;
    target.huaxian = null;
    target.productFreight = null;
    target.productLook = null;
    target.productGoShop = null;
    target.productType = null;
    target.chanpin = null;
    target.productLable = null;
    target.priceUnit = null;
    target.butie = null;
    target.bili_txt = null;
    target.xiaofei_txt = null;
    target.zengsong = null;
  }
}
