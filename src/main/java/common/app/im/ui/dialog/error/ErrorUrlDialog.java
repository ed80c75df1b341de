/*
 * Uses the same argument bundle and button rule as ErrorDialog, but treats the MESSAGE entry as a
 * URL and loads it into a WebView instead of showing it as text. Only the title, message and
 * cancelable entries are read; the code entry is ignored.
 */
package common.app.im.ui.dialog.error;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import common.app.R;

/**
 * An account problem whose message is a web page (arguments of ErrorDialog.getBundle): the title,
 * the page and one button, which hands the page's URL to the listener.
 */
public class ErrorUrlDialog extends DialogFragment {

    public interface IErrorUrlClick {
        void onClick(String url);
    }

    private IErrorUrlClick mClick;

    public void setIErrorClick(IErrorUrlClick click) {
        mClick = click;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(requireArguments().getBoolean(ErrorDialog.CANCELABLE, true));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_error_url, container, false);
        // The same string is loaded into the page and later handed to the listener, so both see
        // the one URL.
        String url = requireArguments().getString(ErrorDialog.MESSAGE);
        ((TextView) view.findViewById(R.id.error_title)).setText(requireArguments().getString(ErrorDialog.TITLE));
        ((WebView) view.findViewById(R.id.error_web)).loadUrl(url);
        view.findViewById(R.id.error_ok).setOnClickListener(v -> {
            if (mClick != null) {
                // The listener is responsible for dismissing; without one the button only closes
                // the dialog.
                mClick.onClick(url);
            } else {
                dismiss();
            }
        });
        return view;
    }
}
