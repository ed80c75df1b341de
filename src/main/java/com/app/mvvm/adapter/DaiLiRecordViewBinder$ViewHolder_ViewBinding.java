/*
 * Wires the nine views of a DaiLiRecordViewBinder.ViewHolder, eight TextViews and the LinearLayout
 * lShenHe, by id lookup in the item view, and drops them again on unbind. The item layout must
 * contain every id before the constructor runs, and unbind may be called only once.
 */
package com.app.mvvm.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.R;

public class DaiLiRecordViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private DaiLiRecordViewBinder.ViewHolder target;

  @UiThread
  public DaiLiRecordViewBinder$ViewHolder_ViewBinding(DaiLiRecordViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is of another class, naming
    // the field from the quoted text.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'tvPay'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);
    target.tvQuYu = Utils.findRequiredViewAsType(source, R.id.tvQuYu, "field 'tvQuYu'", TextView.class);
    target.tvPersonNum = Utils.findRequiredViewAsType(source, R.id.tvPersonNum, "field 'tvPersonNum'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvShenQingTime = Utils.findRequiredViewAsType(source, R.id.tvShenQingTime, "field 'tvShenQingTime'", TextView.class);
    target.tvShenHeTime = Utils.findRequiredViewAsType(source, R.id.tvShenHeTime, "field 'tvShenHeTime'", TextView.class);
    target.lShenHe = Utils.findRequiredViewAsType(source, R.id.lShenHe, "field 'lShenHe'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DaiLiRecordViewBinder.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the holder from keeping views after unbind.
    target.tvName = null;
    target.tvPay = null;
    target.tvMobile = null;
    target.tvQuYu = null;
    target.tvPersonNum = null;
    target.tvType = null;
    target.tvShenQingTime = null;
    target.tvShenHeTime = null;
    target.lShenHe = null;
  }
}
