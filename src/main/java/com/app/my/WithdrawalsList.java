/*
 * Lists the user's withdrawal records, or exchange records when the type extra is 1. Each row
 * shows the wallet name and status as title, the time as description and the amount as value.
 */
package com.app.my;

import android.os.Bundle;

import com.app.R;
import com.app.model.DataRepository;
import com.app.pojo.WithdrawalsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's withdrawal (type 1: exchange) records, newest first.
 */
public class WithdrawalsList extends WalletListScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_wallet_simple_list);
    }

    @Override
    protected void initData() {
        super.initData();
        // Any type other than 1, including a missing extra (read as 0), gives the withdraw-records
        // title.
        titleBar.setText(getString(getIntent().getIntExtra("type", 0) == 1 ? R.string.duihuanjilu : R.string.withdraw_records));
        // Asks for page 1 with two empty filter strings. The request is the same whatever type was
        // passed, and only the title changes.
        DataRepository.getInstance().getWithdrawsHistory(1, "", "", result -> {
            if (result == null || !result.isSuccess() || result.getData() == null) {
                fail(result);
                return;
            }
            List<String[]> list = new ArrayList<>();
            // A successful answer with a null record list still reaches showRows with no rows,
            // which shows the no-data view.
            if (result.getData().data != null) {
                for (WithdrawalsInfo.Record.Item item : result.getData().data) {
                    list.add(new String[]{text(item.wallet_name) + " " + text(item.status_name), text(item.addtime),
                            text(item.number)});
                }
            }
            showRows(list);
        });
    }
}
