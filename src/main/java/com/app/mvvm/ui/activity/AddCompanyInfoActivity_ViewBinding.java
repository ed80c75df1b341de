/*
 * Connects AddCompanyInfoActivity's annotated fields to the views of its layout and routes clicks
 * on the save button to onBindClick. The constructor looks each view up by id under source and
 * assigns it; unbind reverses this by clearing the fields and the click listener, and may be
 * called only once per binding.
 */
package com.app.mvvm.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.R;

public class AddCompanyInfoActivity_ViewBinding implements Unbinder {
  private AddCompanyInfoActivity target;

  private View btSaveView;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set
   * before this runs.
   */
  public AddCompanyInfoActivity_ViewBinding(AddCompanyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddCompanyInfoActivity_ViewBinding(final AddCompanyInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name if the id is missing or the view has another
    // type, so layout ids and fields must stay in step.
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.etCompanyName, "field 'etCompanyName'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.etIdCard, "field 'etIdCard'", EditText.class);
    target.etBankCard = Utils.findRequiredViewAsType(source, R.id.etBankCard, "field 'etBankCard'", EditText.class);
    target.etZhiHang = Utils.findRequiredViewAsType(source, R.id.etZhiHang, "field 'etZhiHang'", EditText.class);
    target.tvCardDes = Utils.findRequiredViewAsType(source, R.id.tvCardDes, "field 'tvCardDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btSave, "field 'btSave' and method 'onBindClick'");
    target.btSave = Utils.castView(view, R.id.btSave, "field 'btSave'", Button.class);
    // Kept so unbind can detach the listener after the target's own field has been cleared.
    btSaveView = view;
    // The debouncing listener drops further clicks until the main thread runs its re-enable step,
    // so a fast double tap on save normally reaches onBindClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddCompanyInfoActivity target = this.target;
    // Clearing target first makes a second unbind throw here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rb1 = null;
    target.rb2 = null;
    target.etCompanyName = null;
    target.etMobile = null;
    target.etIdCard = null;
    target.etBankCard = null;
    target.etZhiHang = null;
    target.tvCardDes = null;
    target.btSave = null;

    // Removing the listener releases the anonymous class's captured reference to the activity.
    btSaveView.setOnClickListener(null);
    btSaveView = null;
  }
}
