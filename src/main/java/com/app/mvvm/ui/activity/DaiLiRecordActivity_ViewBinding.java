/*
 * Binds DaiLiRecordActivity's tab layout and pager fields from a root view, using the window's
 * decor view when no root is passed. unbind() clears both fields and throws if it is called a
 * second time.
 */
package com.app.mvvm.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.R;
import com.google.android.material.tabs.TabLayout;

import common.app.my.abstracts.NoScrollLazyViewPager;

public class DaiLiRecordActivity_ViewBinding implements Unbinder {
  private DaiLiRecordActivity target;

  public DaiLiRecordActivity_ViewBinding(DaiLiRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DaiLiRecordActivity_ViewBinding(DaiLiRecordActivity target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollLazyViewPager.class);
  }

  @Override
  public void unbind() {
    DaiLiRecordActivity target = this.target;
    // target doubles as the bound flag, and null means the bindings are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.viewPager = null;
  }
}
