/*
 * Binds and releases the four views of a CompayInfoViewBinder.ViewHolder: the constructor looks
 * each one up by id in the item view and stores it in the holder, and unbind clears them again, so
 * one binding object can be unbound only once.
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

public class CompayInfoViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private CompayInfoViewBinder.ViewHolder target;

  @UiThread
  public CompayInfoViewBinder$ViewHolder_ViewBinding(CompayInfoViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is absent or the view is not of the given class; the quoted text names the
    // field in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.lEdit = Utils.findRequiredViewAsType(source, R.id.lEdit, "field 'lEdit'", LinearLayout.class);
    target.lDel = Utils.findRequiredViewAsType(source, R.id.lDel, "field 'lDel'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompayInfoViewBinder.ViewHolder target = this.target;
    // Checked before clearing so that a second unbind fails instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvType = null;
    target.lEdit = null;
    target.lDel = null;
  }
}
