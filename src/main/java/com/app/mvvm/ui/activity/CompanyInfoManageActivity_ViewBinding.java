/*
 * Looks up the tab bar, pager and add button of CompanyInfoManageActivity by id and assigns them
 * to its bound fields; unbind clears them and may run only once. No click listener is bound here,
 * since the add button's listener is set in the activity's initData.
 */
package com.app.mvvm.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.R;
import com.google.android.material.tabs.TabLayout;

import common.app.my.abstracts.NoScrollLazyViewPager;

public class CompanyInfoManageActivity_ViewBinding implements Unbinder {
  private CompanyInfoManageActivity target;

  public CompanyInfoManageActivity_ViewBinding(CompanyInfoManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompanyInfoManageActivity_ViewBinding(CompanyInfoManageActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes the lookup throw with the quoted field name.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollLazyViewPager.class);
    target.bAdd = Utils.findRequiredViewAsType(source, R.id.bAdd, "field 'bAdd'", Button.class);
  }

  @Override
  public void unbind() {
    CompanyInfoManageActivity target = this.target;
    // target is cleared before the fields, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.viewPager = null;
    target.bAdd = null;
  }
}
