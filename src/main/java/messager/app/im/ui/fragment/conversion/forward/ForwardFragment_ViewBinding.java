/*
 * Finds the forward picker's six views by id (back, search box, more, the two new-group entries
 * and the recent list) and stores them in ForwardFragment's fields; unbind nulls the same six
 * fields.
 */
package messager.app.im.ui.fragment.conversion.forward;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import messager.app.R;

/**
 * ButterKnife binding for ForwardFragment (written by hand in the generated form).
 */
public class ForwardFragment_ViewBinding implements Unbinder {
    private ForwardFragment target;

    public ForwardFragment_ViewBinding(ForwardFragment target, View source) {
        this.target = target;

        // Each lookup throws if source lacks the id or the view has another class, naming the
        // field in the message, so the layout must contain all six views.
        target.mForwardBack = Utils.findRequiredViewAsType(source, R.id.forward_back, "field 'mForwardBack'", ImageView.class);
        target.mForwardSearch = Utils.findRequiredViewAsType(source, R.id.forward_search, "field 'mForwardSearch'", EditText.class);
        target.mForwardMore = Utils.findRequiredViewAsType(source, R.id.forward_more, "field 'mForwardMore'", TextView.class);
        target.mForwardCreateNewGroup = Utils.findRequiredViewAsType(source, R.id.forward_create_new_group, "field 'mForwardCreateNewGroup'", TextView.class);
        target.mForwardCreatePicGroup = Utils.findRequiredViewAsType(source, R.id.forward_create_pic_group, "field 'mForwardCreatePicGroup'", TextView.class);
        target.mForwardLatestList = Utils.findRequiredViewAsType(source, R.id.forward_latest_list, "field 'mForwardLatestList'", ListView.class);
    }

    @Override
    public void unbind() {
        ForwardFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is dropped before the fields are cleared, so a repeated unbind throws instead of
        // running twice.
        this.target = null;

        // Fields are cleared in the order they were bound; a new field has to be added to both the
        // constructor and this method.
        target.mForwardBack = null;
        target.mForwardSearch = null;
        target.mForwardMore = null;
        target.mForwardCreateNewGroup = null;
        target.mForwardCreatePicGroup = null;
        target.mForwardLatestList = null;
    }
}
