/*
 * A two-button confirm dialog whose title and message come from the fragment arguments that
 * getBundle builds. The click handler is set separately through setInfoClick. onCreateDialog reads
 * the arguments, fills one text view and wires both buttons.
 */
package com.app.lg4e.ui.dialog.info;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.app.R;

/**
 * A title and a message (the arguments of getBundle) with confirm and cancel; confirm runs the
 * click handler, both close.
 */
public class InfoDialog extends DialogFragment {
    private static final String KEY_TITLE = "title";
    private static final String KEY_MSG = "msg";
    /**
     * Held only in this field, not in the arguments, so a fragment the system re-creates has no
     * handler until setInfoClick is called again.
     */
    private InfoClick mInfoClick;

    public interface InfoClick {
        void click();
    }

    public static Bundle getBundle(String title, String msg) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_MSG, msg);
        return bundle;
    }

    public void setInfoClick(InfoClick infoClick) {
        mInfoClick = infoClick;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), R.style.dialog);
        View view = View.inflate(requireContext(), R.layout.dialog_my_alert, null);
        dialog.setContentView(view);
        // Title and message share one TextView. For example, title "Delete" and msg "Sure?" show
        // as "Delete\nSure?", while a null msg adds no line break.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        String msg = args.getString(KEY_MSG);
        ((TextView) view.findViewById(R.id.alert_message)).setText(args.getString(KEY_TITLE) + (msg == null ? "" : "\n" + msg));
        view.findViewById(R.id.alert_no).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.alert_yes).setOnClickListener(v -> {
            // dismiss runs before the handler, so the dialog is already closing when the handler
            // starts.
            dismiss();
            if (mInfoClick != null) {
                mInfoClick.click();
            }
        });
        return dialog;
    }
}
