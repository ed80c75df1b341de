package com.app.my;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.app.R;

import common.app.base.model.http.bean.Result;
import common.app.mall.BaseActivity;
import common.app.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * The plain list screen of the wallet area: a title, rows of (title, description, value) and an
 * optional action button below.
 */
public abstract class WalletListScreen extends BaseActivity {
    protected TitleBarView titleBar;
    protected ListView listView;
    protected TextView action;
    private View nodata;
    protected final List<String[]> rows = new ArrayList<>();
    private ArrayAdapter<String[]> adapter;

    @Override
    protected void initView() {
        super.initView();
        titleBar = findViewById(R.id.title_bar);
        listView = findViewById(R.id.simple_list);
        action = findViewById(R.id.simple_action);
        nodata = findViewById(R.id.nodata);
        adapter = new ArrayAdapter<String[]>(this, R.layout.item_two_line, rows) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = convertView != null ? convertView : View.inflate(getContext(), R.layout.item_two_line, null);
                String[] row = rows.get(position);
                ((TextView) view.findViewById(R.id.item_title)).setText(row[0]);
                ((TextView) view.findViewById(R.id.item_desc)).setText(row[1]);
                ((TextView) view.findViewById(R.id.item_extra)).setText(row[2]);
                return view;
            }
        };
        listView.setAdapter(adapter);
    }

    /** Replaces the rows (each title, description, value) and shows "no data" when there are none. */
    protected void showRows(List<String[]> newRows) {
        rows.clear();
        rows.addAll(newRows);
        adapter.notifyDataSetChanged();
        nodata.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Shows the action button with the text and what it does. */
    protected void showAction(String text, View.OnClickListener listener) {
        action.setText(text);
        action.setVisibility(View.VISIBLE);
        action.setOnClickListener(listener);
    }

    protected static String text(String s) {
        return s == null ? "" : s;
    }

    /** A failed answer's reason, else the general failure text. */
    protected void fail(Result result) {
        showErrorResult(result);
    }
}
