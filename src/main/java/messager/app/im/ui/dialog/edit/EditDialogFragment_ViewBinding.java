/*
 * Finds four views of EditDialogFragment's layout by id and stores them in the fragment's fields,
 * and unbind clears them again, so the fragment holds no views after unbinding.
 */
package messager.app.im.ui.dialog.edit;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import messager.app.R;

/**
 * ButterKnife binding for EditDialogFragment (written by hand in the generated form).
 */
public class EditDialogFragment_ViewBinding implements Unbinder {
    private EditDialogFragment target;

    public EditDialogFragment_ViewBinding(EditDialogFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another class; the
        // quoted text names the field in that error.
        target.mDialogEditContent = Utils.findRequiredViewAsType(source, R.id.dialog_edit_content, "field 'mDialogEditContent'", EditText.class);
        target.mDialogEditOk = Utils.findRequiredViewAsType(source, R.id.dialog_edit_ok, "field 'mDialogEditOk'", Button.class);
        target.mDialogEditCancel = Utils.findRequiredViewAsType(source, R.id.dialog_edit_cancel, "field 'mDialogEditCancel'", Button.class);
        target.mEditTitle = Utils.findRequiredViewAsType(source, R.id.mEditTitle, "field 'mEditTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        EditDialogFragment target = this.target;
        // A second unbind fails fast, because the first one has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDialogEditContent = null;
        target.mDialogEditOk = null;
        target.mDialogEditCancel = null;
        target.mEditTitle = null;
    }
}
