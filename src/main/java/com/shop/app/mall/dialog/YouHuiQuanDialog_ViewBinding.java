/*
 * Looks up YouHuiQuanDialog's title text, list view and button in a source view and assigns them
 * to the dialog's fields. Button clicks are sent to target.onViewClicked through a debouncing
 * listener. unbind clears the fields and the listener and may be called only once, because a
 * second call throws IllegalStateException.
 */
package com.shop.app.mall.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shop.app.R;

public class YouHuiQuanDialog_ViewBinding implements Unbinder {
  private YouHuiQuanDialog target;

  /**
   * Kept here so unbind can remove the click listener after the target's field has been cleared.
   */
  private View btWanChengView;

  public YouHuiQuanDialog_ViewBinding(YouHuiQuanDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    // Throws if the id is missing; the message names both the field and the click method bound to
    // it.
    view = Utils.findRequiredView(source, R.id.btWanCheng, "field 'btWanCheng' and method 'onViewClicked'");
    target.btWanCheng = Utils.castView(view, R.id.btWanCheng, "field 'btWanCheng'", Button.class);
    btWanChengView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // fast taps do not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    YouHuiQuanDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind call fail at the check above.
    this.target = null;

    target.tvTitle = null;
    target.listView = null;
    target.btWanCheng = null;

    btWanChengView.setOnClickListener(null);
    btWanChengView = null;
  }
}
