/*
 * Looks up the ad holder's adImg and itemBody by id under source and stores them on the holder.
 * unbind nulls both fields and drops the holder again.
 */
package com.shop.app.base.fragment.mall.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shop.app.R;

/**
 * Binds the holder's views by id (hand-written in the form of the generated bindings).
 */
public class MallAdAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MallAdAdapter.ViewHolder target;

  public MallAdAdapter$ViewHolder_ViewBinding(MallAdAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws an exception naming field 'adImg' if ad_img is missing or is not an ImageView.
    target.adImg = Utils.findRequiredViewAsType(source, R.id.ad_img, "field 'adImg'", ImageView.class);
    target.itemBody = Utils.findRequiredViewAsType(source, R.id.item_body, "field 'itemBody'", View.class);
  }

  @Override
  public void unbind() {
    MallAdAdapter.ViewHolder target = this.target;
    // target is nulled on the first call, so a second unbind throws here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adImg = null;
    target.itemBody = null;
  }
}
