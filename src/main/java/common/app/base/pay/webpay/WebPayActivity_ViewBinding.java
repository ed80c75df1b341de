/*
 * Binds the web pay screen's web view and title bar into the activity's fields, and on unbind
 * clears both and drops the activity.
 */
package common.app.base.pay.webpay;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.R;
import common.app.ui.view.TitleBarView;

/**
 * Binds the web pay screen's web view and title bar.
 */
public class WebPayActivity_ViewBinding implements Unbinder {
  private WebPayActivity target;

  public WebPayActivity_ViewBinding(WebPayActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or of another type, naming the field in the
    // message.
    target.mWeb = Utils.findRequiredViewAsType(source, R.id.web, "field 'mWeb'", WebView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
  }

  @Override
  public void unbind() {
    WebPayActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWeb = null;
    target.mTitleBar = null;
  }
}
