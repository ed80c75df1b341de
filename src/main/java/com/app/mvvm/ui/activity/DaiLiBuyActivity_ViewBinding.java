/*
 * Connects DaiLiBuyActivity's annotated fields to views found by id under a root view, and sends
 * clicks on five of them to onBindClick. The one-argument constructor uses the window's decor view
 * as the root, so the activity's layout must already be set. Each clickable view is also kept in a
 * private field so that unbind() can remove its listener. unbind() nulls every bound field and
 * listener and may run only once.
 */
package com.app.mvvm.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.R;

import common.app.ui.view.TitleBarView;

public class DaiLiBuyActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(), which is how a second unbind is detected.
   */
  private DaiLiBuyActivity target;

  /**
   * Each of these five fields keeps one clickable view so that unbind() can clear its listener
   * later.
   */
  private View view7f090b89;

  private View view7f090b8a;

  private View view7f0905e9;

  private View view7f090178;

  private View view7f090161;

  public DaiLiBuyActivity_ViewBinding(DaiLiBuyActivity target) {
    // Searches the whole window, so every required id must be present in the layout already set.
    this(target, target.getWindow().getDecorView());
  }

  public DaiLiBuyActivity_ViewBinding(final DaiLiBuyActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is not found or if the view is not of the named type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarView.class);
    target.tvBianHao = Utils.findRequiredViewAsType(source, R.id.tvBianHao, "field 'tvBianHao'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", EditText.class);
    // The view is found as a plain view first, so the same instance can be cast into the field and
    // then given the click listener.
    view = Utils.findRequiredView(source, R.id.tvChooseJiBie, "field 'tvChooseJiBie' and method 'onBindClick'");
    target.tvChooseJiBie = Utils.castView(view, R.id.tvChooseJiBie, "field 'tvChooseJiBie'", TextView.class);
    view7f090b89 = view;
    // The debouncing listener filters rapid repeat clicks and forwards the rest to onBindClick,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChooseQuYu, "field 'tvChooseQuYu' and method 'onBindClick'");
    target.tvChooseQuYu = Utils.castView(view, R.id.tvChooseQuYu, "field 'tvChooseQuYu'", TextView.class);
    view7f090b8a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.tvRenKou = Utils.findRequiredViewAsType(source, R.id.tvRenKou, "field 'tvRenKou'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
    target.tvReject = Utils.findRequiredViewAsType(source, R.id.tvReject, "field 'tvReject'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lCompanyInfo, "field 'lCompanyInfo' and method 'onBindClick'");
    target.lCompanyInfo = Utils.castView(view, R.id.lCompanyInfo, "field 'lCompanyInfo'", LinearLayout.class);
    view7f0905e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onBindClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    view7f090178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btPay, "field 'btPay' and method 'onBindClick'");
    target.btPay = Utils.castView(view, R.id.btPay, "field 'btPay'", Button.class);
    view7f090161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DaiLiBuyActivity target = this.target;
    // A second call throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvBianHao = null;
    target.etName = null;
    target.etMobile = null;
    target.tvChooseJiBie = null;
    target.tvChooseQuYu = null;
    target.tvRenKou = null;
    target.tvPrice = null;
    target.tvCompanyName = null;
    target.tvReject = null;
    target.lCompanyInfo = null;
    target.btnSubmit = null;
    target.btPay = null;

    // Listeners are removed from the kept views too, so those views stop calling back into the
    // activity.
    view7f090b89.setOnClickListener(null);
    view7f090b89 = null;
    view7f090b8a.setOnClickListener(null);
    view7f090b8a = null;
    view7f0905e9.setOnClickListener(null);
    view7f0905e9 = null;
    view7f090178.setOnClickListener(null);
    view7f090178 = null;
    view7f090161.setOnClickListener(null);
    view7f090161 = null;
  }
}
