/*
 * Builds a dialog in code with a tip line and a button that dismisses it; show(num) fills the tip
 * and opens the dialog.
 */
package common.app.my.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shop.app.R;

/**
 * Tells the browse task: how many products to view for the reward.
 */
public class MainRenwuDialog extends Dialog {
    private final TextView tip;

    public MainRenwuDialog(Context context) {
        super(context);
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        // Twenty density-independent pixels turned into pixels, e.g. 40 px at density 2.
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        body.setPadding(pad, pad, pad, pad);
        tip = new TextView(context);
        Button known = new Button(context);
        known.setText(R.string.shopping_known);
        known.setOnClickListener(v -> dismiss());
        body.addView(tip);
        body.addView(known);
        setContentView(body);
    }

    public void show(String num) {
        // The tip comes from a format string resource with num filled in, so the text is reset on
        // every show.
        tip.setText(getContext().getString(R.string.shopping_task_tip, num));
        show();
    }
}
