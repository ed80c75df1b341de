/*
 * Finds the title bar, list and refresh layout of WalletHitoryListActivity inside a root view and
 * stores them in its fields; unbind clears them and may be called only once.
 */
package com.app.my.wallet.walletdetail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.R;

import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableListView;
import common.app.ui.view.TitleBarView;

public class WalletHitoryListActivity_ViewBinding implements Unbinder {
  private WalletHitoryListActivity target;

  public WalletHitoryListActivity_ViewBinding(WalletHitoryListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException naming the field if the id is absent or the view has
   * the wrong type.
   */
  public WalletHitoryListActivity_ViewBinding(WalletHitoryListActivity target, View source) {
    this.target = target;

    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarView'", TitleBarView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", PullableListView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'ptrl'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WalletHitoryListActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
    target.listView = null;
    target.ptrl = null;
  }
}
