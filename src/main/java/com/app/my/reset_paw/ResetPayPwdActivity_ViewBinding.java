/*
 * Binds the views of ResetPayPwdActivity through ButterKnife. The constructor looks up each
 * required view by id under the given root and stores it in the matching activity field, and
 * unbind sets those fields back to null. The one-argument constructor uses the window's decor view
 * as the root. Each lookup throws if the id is missing or the view has another type, naming the
 * quoted field in the message.
 */
package com.app.my.reset_paw;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.R;

public class ResetPayPwdActivity_ViewBinding implements Unbinder {
    private ResetPayPwdActivity target;

    @UiThread
    public ResetPayPwdActivity_ViewBinding(ResetPayPwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResetPayPwdActivity_ViewBinding(ResetPayPwdActivity target, View source) {
        this.target = target;

        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.oldPwd = Utils.findRequiredViewAsType(source, R.id.oldPwd, "field 'oldPwd'", EditText.class);
        target.newPwd = Utils.findRequiredViewAsType(source, R.id.newPwd, "field 'newPwd'", EditText.class);
        target.reNewPwd = Utils.findRequiredViewAsType(source, R.id.reNewPwd, "field 'reNewPwd'", EditText.class);
        target.wangjimima = Utils.findRequiredViewAsType(source, R.id.wangjimima, "field 'wangjimima'", TextView.class);
        target.set = Utils.findRequiredViewAsType(source, R.id.set, "field 'set'", TextView.class);
        target.mRetrieveCode = Utils.findRequiredViewAsType(source, R.id.retrieve_code, "field 'mRetrieveCode'", EditText.class);
        target.mRetrieve4code = Utils.findRequiredViewAsType(source, R.id.retrieve4code, "field 'mRetrieve4code'", TextView.class);
        target.old_pay_pwd_layout = Utils.findRequiredViewAsType(source, R.id.old_pay_pwd_layout, "field 'old_pay_pwd_layout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResetPayPwdActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of silently
        // nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userName = null;
        target.oldPwd = null;
        target.newPwd = null;
        target.reNewPwd = null;
        target.wangjimima = null;
        target.set = null;
        target.mRetrieveCode = null;
        target.mRetrieve4code = null;
        target.old_pay_pwd_layout = null;
    }
}
