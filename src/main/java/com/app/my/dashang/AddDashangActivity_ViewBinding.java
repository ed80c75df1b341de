/*
 * Connects an AddDashangActivity to its layout. The constructors look up twelve views by id and
 * store them in the activity's fields, and unbind clears those fields again. Each lookup uses
 * Butter Knife's findRequiredViewAsType, which throws if the id is absent from the source view or
 * the view is not of the expected class, so layout ids and field types must stay in step. unbind
 * may run only once per binding.
 */
package com.app.my.dashang;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.R;

/**
 * Binds AddDashangActivity's title, form and button views by id.
 */
public class AddDashangActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; set to null by unbind, which is how a second unbind is detected.
     */
    private AddDashangActivity target;

    public AddDashangActivity_ViewBinding(AddDashangActivity target) {
        // Searches the whole window, so the activity's layout must already be inflated when this
        // binding is created.
        this(target, target.getWindow().getDecorView());
    }

    public AddDashangActivity_ViewBinding(AddDashangActivity target, View source) {
        this.target = target;

        // The quoted field description is only used in the exception message when a view is
        // missing or has the wrong type.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tvTitle'", TextView.class);
        target.jiaoyan = Utils.findRequiredViewAsType(source, R.id.jiaoyan, "field 'jiaoyan'", TextView.class);
        target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
        target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
        target.xiaofeijine = Utils.findRequiredViewAsType(source, R.id.xiaofeijine, "field 'xiaofeijine'", EditText.class);
        target.jine = Utils.findRequiredViewAsType(source, R.id.jine, "field 'jine'", TextView.class);
        target.bili = Utils.findRequiredViewAsType(source, R.id.bili, "field 'bili'", EditText.class);
        target.bili_txt = Utils.findRequiredViewAsType(source, R.id.bili_txt, "field 'bili_txt'", TextView.class);
        target.lvsejifen = Utils.findRequiredViewAsType(source, R.id.lvsejifen, "field 'lvsejifen'", TextView.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
        target.history = Utils.findRequiredViewAsType(source, R.id.history, "field 'history'", TextView.class);
    }

    @Override
    public void unbind() {
        AddDashangActivity target = this.target;
        // Clearing target before the fields makes any later unbind throw instead of silently
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.jiaoyan = null;
        target.nickname = null;
        target.username = null;
        target.xiaofeijine = null;
        target.jine = null;
        target.bili = null;
        target.bili_txt = null;
        target.lvsejifen = null;
        target.btnSubmit = null;
        target.history = null;
    }
}
