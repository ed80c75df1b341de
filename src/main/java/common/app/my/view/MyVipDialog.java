/*
 * Shows a themed dialog with the VIP time left. The constructor only keeps the time text; onCreate
 * sets the layout, formats the time into the vip_time string and makes the OK button dismiss.
 */
package common.app.my.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import common.app.R;

/**
 * Tells a VIP how long the membership still runs; the button closes it.
 */
public class MyVipDialog extends Dialog {
    /**
     * Only read in onCreate, so it must be passed in before the dialog is shown.
     */
    private final String mTime;

    public MyVipDialog(Context context, String time) {
        super(context, R.style.dialog);
        mTime = time;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_my_vip);
        ((TextView) findViewById(R.id.vip_time)).setText(getContext().getString(R.string.vip_time, mTime));
        findViewById(R.id.vip_ok).setOnClickListener(v -> dismiss());
    }
}
