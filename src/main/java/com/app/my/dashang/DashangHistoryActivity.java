/*
 * Shows the user's sent tips. initData asks AppApiRepository for the first page of tip records,
 * turns each record into a three-text row, and passes the rows to TitleScreen's showRows. The
 * title comes from titleRes.
 */
package com.app.my.dashang;

import com.app.R;
import com.app.model.AppApiRepository;
import com.app.my.TitleScreen;
import com.app.pojo.DashangHistoryBean;

import common.app.base.model.http.bean.PageData;
import common.app.base.model.http.callback.ApiNetResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The tips the user has sent (recipient, ratio, time, tip amount), newest first.
 */
public class DashangHistoryActivity extends TitleScreen {
    @Override
    protected int titleRes() {
        return R.string.screen_dashang_history;
    }

    @Override
    protected void initData() {
        super.initData();
        // TreeMap keeps the request parameters sorted by key; only page 1 is requested, so later
        // pages are never loaded here.
        Map<String, Object> params = new TreeMap<>();
        params.put("page", 1);
        AppApiRepository.getInstance().getDashangList(params, new ApiNetResponse<PageData<DashangHistoryBean>>(this) {
            @Override
            public void onSuccess(PageData<DashangHistoryBean> data) {
                List<String[]> list = new ArrayList<>();
                for (DashangHistoryBean item : data.getData()) {
                    // Row texts: recipient, two spaces, amount × ratio (e.g. "u1  100 × 0.5"),
                    // then the formatted time, then the tip money.
                    list.add(new String[]{item.to_username + "  " + item.number + " × " + item.bili, text(item.addtime), item.money});
                }
                // Rows keep the server's order.
                showRows(list);
            }
        });
    }
}
