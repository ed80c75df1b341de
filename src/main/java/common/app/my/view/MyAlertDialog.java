package common.app.my.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import common.app.R;

/**
 * A message with a confirm and a cancel button; both only call the listener, which dismisses.
 */
public class MyAlertDialog extends Dialog {
    private final String mMessage;
    private String mYesText;
    private String mNoText;
    private boolean mNoGone;
    private Onclick mOnclick;

    public MyAlertDialog(Context context, String message) {
        super(context);
        mMessage = message;
    }

    public void setYesText(String text) {
        mYesText = text;
    }

    public void setNoText(String text) {
        mNoText = text;
    }

    public void setNoBtnGone() {
        mNoGone = true;
    }

    public void setonclick(Onclick onclick) {
        mOnclick = onclick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_my_alert);
        ((TextView) findViewById(R.id.alert_message)).setText(mMessage);
        TextView yes = findViewById(R.id.alert_yes);
        TextView no = findViewById(R.id.alert_no);
        if (mYesText != null) {
            yes.setText(mYesText);
        }
        if (mNoText != null) {
            no.setText(mNoText);
        }
        no.setVisibility(mNoGone ? View.GONE : View.VISIBLE);
        yes.setOnClickListener(v -> {
            if (mOnclick != null) {
                mOnclick.Yes();
            }
        });
        no.setOnClickListener(v -> {
            if (mOnclick != null) {
                mOnclick.No();
            }
        });
    }

    public interface Onclick {
        void Yes();

        void No();
    }
}
