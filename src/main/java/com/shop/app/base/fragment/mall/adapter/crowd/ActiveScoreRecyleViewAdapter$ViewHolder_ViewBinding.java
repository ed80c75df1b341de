/*
 * Looks up the crowd-activity holder's layout, image, name, price, progress bar and baifenbi views
 * by id under source and stores them on the holder. unbind nulls all six and the target. Each
 * field's declared class is checked at lookup, so the layout must use exactly these widget types.
 */
package com.shop.app.base.fragment.mall.adapter.crowd;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shop.app.R;

/**
 * Binds the holder's views by id (hand-written in the form of the generated bindings).
 */
public class ActiveScoreRecyleViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ActiveScoreRecyleViewAdapter.ViewHolder target;

  public ActiveScoreRecyleViewAdapter$ViewHolder_ViewBinding(ActiveScoreRecyleViewAdapter.ViewHolder target, View source) {
    this.target = target;

    // productLayout must be a LinearLayout, or this lookup throws with the field name.
    target.productLayout = Utils.findRequiredViewAsType(source, R.id.productLayout, "field 'productLayout'", LinearLayout.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.mImg, "field 'mImg'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.mName, "field 'mName'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.mPrice, "field 'mPrice'", TextView.class);
    // mActiveProgress is checked as a ProgressBar.
    target.mActiveProgress = Utils.findRequiredViewAsType(source, R.id.mActiveProgress, "field 'mActiveProgress'", ProgressBar.class);
    target.baifenbi = Utils.findRequiredViewAsType(source, R.id.baifenbi, "field 'baifenbi'", TextView.class);
  }

  @Override
  public void unbind() {
    ActiveScoreRecyleViewAdapter.ViewHolder target = this.target;
    // target is cleared right after this check, so only the first unbind passes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productLayout = null;
    target.mImg = null;
    target.mName = null;
    target.mPrice = null;
    target.mActiveProgress = null;
    target.baifenbi = null;
  }
}
