/*
 * Asks the server for pickup points and lets the user pick one. initView makes a row tap return
 * the mList entry at that position. initData copies the known extras into the request and, on
 * success, refills mList and builds one text row per point: the name, a line break, then the
 * address. mList and the adapter's lines come from the same loop in the same order, so a tapped
 * position always maps to the same point.
 */
package com.shop.app.mall.since;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.shop.app.R;
import com.shop.app.mall.bean.SinceBean;
import com.shop.app.model.MallDataRepository;

import common.app.base.model.http.callback.ApiNetResponse;
import common.app.mall.BaseActivity;
import common.app.mall.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Lists the pickup points of a supplier's delivery (extras addrid, peids, nums, suid, duid); a tap
 * returns the point as extra "data".
 */
public class Since extends BaseActivity {
    private ListView mListView;
    private final List<SinceBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_since);
    }

    @Override
    protected void initView() {
        super.initView();
        mListView = findViewById(R.id.since_list);
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            data.putExtra("data", mList.get(position));
            // RESULT_OK with the point lets a caller that started this screen for a result read
            // it. finish returns there at once.
            setResult(RESULT_OK, data);
            finish();
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The TreeMap keeps the keys sorted. Extras that are absent are left out rather than sent
        // as null.
        Map<String, Object> params = new TreeMap<>();
        for (String key : new String[]{"addrid", "peids", "nums", "suid", "duid"}) {
            String value = getIntent().getStringExtra(key);
            if (value != null) {
                params.put(key, value);
            }
        }
        MallDataRepository.getInstance().getSinceList(params, new ApiNetResponse<List<SinceBean>>(this) {
            @Override
            public void onSuccess(List<SinceBean> obj) {
                mList.clear();
                // A null answer from the server shows an empty list instead of failing.
                if (obj != null) {
                    mList.addAll(obj);
                }
                List<String> lines = new ArrayList<>();
                for (SinceBean bean : mList) {
                    lines.add(bean.getName() + "\n" + bean.getAddress());
                }
                mListView.setAdapter(new ArrayAdapter<>(Since.this, android.R.layout.simple_list_item_1, lines));
            }

            @Override
            public void onFaile(String errorMsg, List<SinceBean> obj, Throwable throwable) {
                // On failure the list keeps whatever it showed before, and only the toast tells
                // the user why.
                ToastUtil.showToast(errorMsg);
            }
        });
    }
}
