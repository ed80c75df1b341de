/*
 * Builds the alert from a layout and sets the message once in the constructor; the setters then
 * relabel or hide the buttons.
 */
package common.app.my.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import common.app.R;

/**
 * A message with a confirm and a cancel button; the buttons only call the listener (the caller
 * dismisses).
 */
public class MyAlertDialog extends Dialog {
    private final TextView mMessage;
    private final TextView mYes;
    private final TextView mNo;
    private Onclick mOnclick;

    public interface Onclick {
        void Yes();

        void No();
    }

    public MyAlertDialog(Context context, String message) {
        super(context, R.style.dialog);
        View view = View.inflate(context, R.layout.dialog_my_alert, null);
        setContentView(view);
        mMessage = view.findViewById(R.id.alert_message);
        mYes = view.findViewById(R.id.alert_yes);
        mNo = view.findViewById(R.id.alert_no);
        mMessage.setText(message);
        // Without a listener a button just dismisses; once setonclick is called, the listener
        // alone decides whether the dialog closes.
        mYes.setOnClickListener(v -> {
            if (mOnclick != null) {
                mOnclick.Yes();
            } else {
                dismiss();
            }
        });
        mNo.setOnClickListener(v -> {
            if (mOnclick != null) {
                mOnclick.No();
            } else {
                dismiss();
            }
        });
    }

    /**
     * Can be set or replaced any time before a tap; null brings back the self-dismissing buttons.
     */
    public void setonclick(Onclick onclick) {
        mOnclick = onclick;
    }

    public void setYesText(String text) {
        mYes.setText(text);
    }

    public void setNoText(String text) {
        mNo.setText(text);
    }

    /**
     * Hides the cancel button and gives up its space, leaving a single confirm button.
     */
    public void setNoBtnGone() {
        mNo.setVisibility(View.GONE);
    }
}
