/*
 * Fills the category holder's four view fields by id from source, and unbind clears them together
 * with the held target. Three of the fields are typed as plain View, so any widget with those ids
 * passes the type check; only categoryName must be a TextView.
 */
package com.shop.app.base.fragment.mall.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shop.app.R;

/**
 * Binds the holder's views by id (hand-written in the form of the generated bindings).
 */
public class MallCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MallCategoryAdapter.ViewHolder target;

  public MallCategoryAdapter$ViewHolder_ViewBinding(MallCategoryAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if its id is missing.
    target.itemBody = Utils.findRequiredViewAsType(source, R.id.item_body, "field 'itemBody'", View.class);
    target.productChoose = Utils.findRequiredViewAsType(source, R.id.product_choose, "field 'productChoose'", View.class);
    target.categoryName = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'categoryName'", TextView.class);
    target.leftView = Utils.findRequiredViewAsType(source, R.id.left_view, "field 'leftView'", View.class);
  }

  @Override
  public void unbind() {
    MallCategoryAdapter.ViewHolder target = this.target;
    // Nulling target before clearing the fields lets this guard reject a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemBody = null;
    target.productChoose = null;
    target.categoryName = null;
    target.leftView = null;
  }
}
