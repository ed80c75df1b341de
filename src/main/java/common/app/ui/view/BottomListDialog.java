/*
 * Builds a list dialog anchored to the bottom of the screen. The constructor copies each item's
 * title into a string list, backs a ListView with a one-line adapter and sizes the window. Callers
 * attach a click listener afterwards, and it receives the adapter position of the tapped row.
 */
package common.app.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import common.app.R;
import common.app.pojo.BottomListItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog at the bottom of the screen: a title over a list of choices; the listener gets the
 * position of the one tapped.
 */
public class BottomListDialog extends Dialog {
    private final ListView mList;

    public BottomListDialog(Context context, String title, List<BottomListItemBean> items) {
        super(context);
        setContentView(R.layout.dialog_bottom_list);
        ((TextView) findViewById(R.id.bottom_list_title)).setText(title);
        // Only titles are shown, so row positions match the order of the given items.
        List<String> titles = new ArrayList<>();
        for (BottomListItemBean item : items) {
            titles.add(item.title);
        }
        mList = findViewById(R.id.bottom_list);
        mList.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, titles));
        // Full screen width at the bottom; the height wraps the list.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mList.setOnItemClickListener(listener);
    }
}
