/*
 * Binds the Tianfubao pay screen's web view into the activity's mWeb field, and on unbind clears
 * that field and drops the activity.
 */
package common.app.base.pay.tianfupay;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.R;

/**
 * Binds the Tianfubao pay screen's web view.
 */
public class TianFuPayWebActivity_ViewBinding implements Unbinder {
  private TianFuPayWebActivity target;

  public TianFuPayWebActivity_ViewBinding(TianFuPayWebActivity target, View source) {
    this.target = target;

    // Throws if the layout has no WebView with id web, naming the field in the message.
    target.mWeb = Utils.findRequiredViewAsType(source, R.id.web, "field 'mWeb'", WebView.class);
  }

  @Override
  public void unbind() {
    TianFuPayWebActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWeb = null;
  }
}
