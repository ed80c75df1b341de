/*
 * Shows the first page of spending records for the wallet named by the wallet_type extra. Each
 * row's title is the trade type's display name, looked up in the answer's trade_type map, with the
 * time as description and the amount as value. A null, failed or empty answer goes to fail
 * instead.
 */
package com.app.my;

import com.app.R;
import com.app.model.DataRepository;
import com.app.pojo.WalletHistory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A wallet's spending records (wallet_type, wallet_title).
 */
public class Consumption extends TitleScreen {
    @Override
    protected int titleRes() {
        return R.string.screen_consumption;
    }

    @Override
    protected void initData() {
        super.initData();
        Map<String, Object> params = new TreeMap<>();
        // A missing wallet_type extra is sent as an empty string rather than null.
        params.put("wallet_type", text(getIntent().getStringExtra("wallet_type")));
        params.put("page", "1");
        DataRepository.getInstance().getXfzHistory(params, result -> {
            if (result == null || !result.isSuccess() || result.getData() == null) {
                fail(result);
                return;
            }
            List<String[]> list = new ArrayList<>();
            Map names = result.getData().trade_type;
            for (WalletHistory.History item : result.getData().list.getData()) {
                // String.valueOf turns a type that is missing from the map into the text "null".
                list.add(new String[]{String.valueOf(names.get(item.type)), text(item.addtime), text(item.number)});
            }
            showRows(list);
        });
    }
}
