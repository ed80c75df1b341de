/*
 * Builds its layout in code: an optional title above a list of the given strings, stacked
 * vertically. A tap passes the position to the listener set through setOnItemClickListener. The
 * dialog does not dismiss itself on a tap.
 */
package common.app.base.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * A dialog listing some texts; a tap reports the position to the item listener.
 */
public class SimpleListDialog extends Dialog {
    private final ListView mListView;

    public SimpleListDialog(Context context, String title, List<String> items) {
        super(context);
        // Drops the window's own title bar; this has to come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16 dp as pixels, used on every side of the title, e.g. 32 px at density 2.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // A null or empty title adds no title view, so the list sits at the top.
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setPadding(pad, pad, pad, pad);
            layout.addView(titleView);
        }
        mListView = new ListView(context);
        // The built-in one-line item layout shows each string as a single text row.
        mListView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        layout.addView(mListView);
        setContentView(layout);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mListView.setOnItemClickListener(listener);
    }
}
