/*
 * Connects CompanyInfoItemFragment's three view fields to the views with matching ids in its
 * layout, and disconnects them again. The constructor must run before the fragment touches those
 * fields, and unbind may run only once.
 */
package com.app.mvvm.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CompanyInfoItemFragment_ViewBinding implements Unbinder {
  private CompanyInfoItemFragment target;

  public CompanyInfoItemFragment_ViewBinding(CompanyInfoItemFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.lNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'lNoData'", LinearLayout.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CompanyInfoItemFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.lNoData = null;
    target.srl = null;
  }
}
