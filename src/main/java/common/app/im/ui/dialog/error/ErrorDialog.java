/*
 * Fragment dialog driven entirely by its arguments. getBundle packs the title, message, cancelable
 * flag and code, and the caller sets that bundle as the fragment's arguments. onCreate then
 * applies the cancelable flag, and onCreateView fills the layout from the bundle. The button
 * passes the code to the listener if one is set and otherwise just dismisses.
 */
package common.app.im.ui.dialog.error;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import common.app.R;

/**
 * An account problem: title, message and one button; the button tells the listener the error's
 * code. Not cancelable when the arguments say so.
 */
public class ErrorDialog extends DialogFragment {
    /**
     * Package-visible so ErrorUrlDialog reads the same bundle keys.
     */
    static final String TITLE = "title";
    static final String MESSAGE = "message";
    static final String CANCELABLE = "cancelable";
    static final String CODE = "code";

    public interface IErrorClick {
        void onClick(int code);
    }

    private IErrorClick mClick;

    public static Bundle getBundle(String title, String message, boolean cancelable, int code) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putString(MESSAGE, message);
        bundle.putBoolean(CANCELABLE, cancelable);
        bundle.putInt(CODE, code);
        return bundle;
    }

    public void setIErrorClick(IErrorClick click) {
        mClick = click;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if no arguments were set; a bundle without the flag leaves the
        // dialog cancelable.
        setCancelable(requireArguments().getBoolean(CANCELABLE, true));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_error, container, false);
        ((TextView) view.findViewById(R.id.error_title)).setText(requireArguments().getString(TITLE));
        ((TextView) view.findViewById(R.id.error_message)).setText(requireArguments().getString(MESSAGE));
        view.findViewById(R.id.error_ok).setOnClickListener(v -> {
            // With a listener the dialog is not dismissed here, so the listener has to close it.
            // The listener field is not saved, so a dialog the system recreates has none and its
            // button only dismisses.
            if (mClick != null) {
                mClick.onClick(requireArguments().getInt(CODE));
            } else {
                dismiss();
            }
        });
        return view;
    }
}
