/*
 * Wires the six views of a NearbyShopsAdapter row holder from its item view and clears them again.
 * The constructor fills the holder's fields once, and unbind releases them and may be called only
 * once.
 */
package com.shop.app.base.fragment.mall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shop.app.R;

public class NearbyShopsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NearbyShopsAdapter.ViewHolder target;

  /**
   * Each lookup throws an exception naming the field if source lacks that id or the view has
   * another type, so the row layout must contain all six ids.
   */
  public NearbyShopsAdapter$ViewHolder_ViewBinding(NearbyShopsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.shop_logo = Utils.findRequiredViewAsType(source, R.id.shop_logo, "field 'shop_logo'", ImageView.class);
    target.shop_name = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shop_name'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.shop_class = Utils.findRequiredViewAsType(source, R.id.shop_class, "field 'shop_class'", TextView.class);
    target.shop_bili = Utils.findRequiredViewAsType(source, R.id.shop_bili, "field 'shop_bili'", TextView.class);
  }

  @Override
  public void unbind() {
    NearbyShopsAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shop_logo = null;
    target.shop_name = null;
    target.distance = null;
    target.address = null;
    target.shop_class = null;
    target.shop_bili = null;
  }
}
