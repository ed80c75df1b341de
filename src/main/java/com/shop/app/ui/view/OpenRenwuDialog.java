/*
 * Dialog built in code: a vertical layout with a result text above an open button. Tapping the
 * button calls the OpenClick listener, or does nothing if none is set. showReceived fills the text
 * with the received amount and disables the button, so it cannot be pressed again.
 */
package com.shop.app.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shop.app.R;

/**
 * The browse task's reward: "open" asks for it through the OpenClick listener; showReceived then
 * shows what was received.
 */
public class OpenRenwuDialog extends Dialog {
    private final TextView result;
    private final Button open;
    private OpenClick openClick;

    public interface OpenClick {
        void open();
    }

    public OpenRenwuDialog(Context context) {
        super(context);
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        // Converts 20dp to pixels. Example: at density 2.0 the padding is 40 pixels on each side.
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        body.setPadding(pad, pad, pad, pad);
        result = new TextView(context);
        open = new Button(context);
        open.setId(R.id.renwu_open);
        open.setText(R.string.shopping_task_open);
        open.setOnClickListener(v -> {
            if (openClick != null) {
                openClick.open();
            }
        });
        body.addView(result);
        body.addView(open);
        setContentView(body);
    }

    public void setOpenClick(OpenClick openClick) {
        this.openClick = openClick;
    }

    public void showReceived(String num) {
        // num fills the placeholder in the shopping_task_got string.
        result.setText(getContext().getString(R.string.shopping_task_got, num));
        open.setEnabled(false);
    }
}
