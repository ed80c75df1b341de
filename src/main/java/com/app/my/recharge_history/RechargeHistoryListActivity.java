/*
 * Lists the user's recharge records. initData fetches them from DataRepository, maps each record
 * to a row of pay type, trade number and amount with its paid or unpaid label, and passes the rows
 * to showRows.
 */
package com.app.my.recharge_history;

import com.app.R;
import com.app.model.DataRepository;
import com.app.my.TitleScreen;

import common.app.pojo.RechargeWay;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's recharges (type 1: purchases), newest first.
 */
public class RechargeHistoryListActivity extends TitleScreen {
    @Override
    protected int titleRes() {
        // The intent extra "type" chooses the title: 1 gives the purchase-record title, any other
        // value, or a missing extra read as 0, gives the recharge-history title.
        return getIntent().getIntExtra("type", 0) == 1 ? R.string.goumaijilu : R.string.screen_recharge_history;
    }

    @Override
    protected void initData() {
        super.initData();
        DataRepository.getInstance().getRechargeHistory("", result -> {
            // A null result, a failed one or one without data is handed to fail, and no rows are
            // shown.
            if (result == null || !result.isSuccess() || result.getData() == null) {
                fail(result);
                return;
            }
            List<String[]> list = new ArrayList<>();
            for (RechargeWay.RechargeHistory.Item item : result.getData().data) {
                // Status 1 appends the paid label; every other status appends the unpaid label.
                list.add(new String[]{text(item.pay_type), text(item.out_trade_no),
                        text(item.number) + " " + getString(item.status == 1 ? R.string.pay_paid : R.string.pay_unpaid)});
            }
            showRows(list);
        });
    }
}
