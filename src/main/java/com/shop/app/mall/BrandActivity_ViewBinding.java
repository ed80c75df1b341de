/*
 * Wires BrandActivity's annotated view fields and sends clicks on the back, search-icon and
 * shopping-car views to its onViewClicked, then undoes all of it in unbind. The one-argument
 * constructor uses the activity window's decor view as the root for every lookup. Each click view
 * is kept in its own field so unbind can detach its listener later.
 */
package com.shop.app.mall;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shop.app.R;

public class BrandActivity_ViewBinding implements Unbinder {
  private BrandActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same holds for the two fields below.
   */
  private View backClickView;

  private View seachImgClickView;

  private View shopingCarClickView;

  public BrandActivity_ViewBinding(BrandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BrandActivity_ViewBinding(final BrandActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is absent from the layout, and the description string
    // names the field and method in that failure.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    // ButterKnife's debouncing listener ignores rapid repeat taps. It forwards the tapped view,
    // and onViewClicked chooses the action by that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.seach_img, "field 'seachImg' and method 'onViewClicked'");
    target.seachImg = Utils.castView(view, R.id.seach_img, "field 'seachImg'", ImageView.class);
    seachImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two fields have no click handler, so only the typed lookup is needed.
    target.seachText = Utils.findRequiredViewAsType(source, R.id.seach_text, "field 'seachText'", EditText.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.shoping_car, "field 'shopingCar' and method 'onViewClicked'");
    target.shopingCar = Utils.castView(view, R.id.shoping_car, "field 'shopingCar'", TextView.class);
    shopingCarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BrandActivity target = this.target;
    // A second unbind throws; target is cleared first so the error applies from then on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.seachImg = null;
    target.seachText = null;
    target.search = null;
    target.shopingCar = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
    seachImgClickView.setOnClickListener(null);
    seachImgClickView = null;
    shopingCarClickView.setOnClickListener(null);
    shopingCarClickView = null;
  }
}
