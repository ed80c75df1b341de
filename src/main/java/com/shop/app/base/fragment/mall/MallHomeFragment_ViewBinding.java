/*
 * Connects MallHomeFragment to its layout. The constructor looks up each required view by id,
 * stores it in the fragment's field, and gives the four clickable views a listener that forwards
 * to onViewClicked. unbind reverses this once, nulling the fields and detaching the listeners so
 * the fragment holds no views after its view is destroyed.
 */
package com.shop.app.base.fragment.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shop.app.R;

import common.app.im.ui.view.RoundNumber;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableRecyclerView;

public class MallHomeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, where it is also used to detect a second call.
   */
  private MallHomeFragment target;

  /**
   * These four fields keep the clicked views only so that unbind can remove their listeners.
   */
  private View view2750;

  private View view2104;

  private View view2303;

  private View view2242;

  public MallHomeFragment_ViewBinding(final MallHomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an error naming the field when the id is missing from the layout, so
    // a layout change that drops one of these ids fails at bind time.
    target.topview = Utils.findRequiredView(source, R.id.topview, "field 'topview'");
    target.top = Utils.findRequiredView(source, R.id.top, "field 'top'");
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.body, "field 'mRvContent'", PullableRecyclerView.class);
    // gotop is both a field and a click target, so it is looked up once, cast for the field, and
    // kept for the listener.
    view = Utils.findRequiredView(source, R.id.gotop, "field 'gotop' and method 'onViewClicked'");
    target.gotop = Utils.castView(view, R.id.gotop, "field 'gotop'", ImageView.class);
    view2750 = view;
    // Each listener debounces repeated taps before calling onViewClicked with the tapped view,
    // whose id selects the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", PullToRefreshLayout.class);
    target.logoMobile = Utils.findRequiredViewAsType(source, R.id.logoMobile, "field 'logoMobile'", ImageView.class);
    target.xuanfuLin = Utils.findRequiredViewAsType(source, R.id.xuanfu, "field 'xuanfuLin'", LinearLayout.class);
    target.look_vip = Utils.findRequiredView(source, R.id.look_vip, "field 'look_vip'");
    target.xuanfukuang = Utils.findRequiredView(source, R.id.xuanfukuang, "field 'xuanfukuang'");
    target.roundNumber = Utils.findRequiredViewAsType(source, R.id.chat_number, "field 'roundNumber'", RoundNumber.class);
    view = Utils.findRequiredView(source, R.id.search, "method 'onViewClicked'");
    view2104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.saoyisao, "method 'onViewClicked'");
    view2303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shoping_car, "method 'onViewClicked'");
    view2242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MallHomeFragment target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topview = null;
    target.top = null;
    target.mRvContent = null;
    target.gotop = null;
    target.refreshView = null;
    target.logoMobile = null;
    target.xuanfuLin = null;
    target.look_vip = null;
    target.xuanfukuang = null;
    target.roundNumber = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the fragment.
    view2750.setOnClickListener(null);
    view2750 = null;
    view2104.setOnClickListener(null);
    view2104 = null;
    view2303.setOnClickListener(null);
    view2303 = null;
    view2242.setOnClickListener(null);
    view2242 = null;
  }
}
