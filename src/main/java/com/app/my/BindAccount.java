/*
 * Shows one row per social platform returned by the bind-status request, with the platform's name
 * as the title and a bound or not-bound label as the value. initData sends the request after the
 * superclass setup, and the success callback builds the rows and hands them to showRows.
 */
package com.app.my;

import com.app.R;
import com.app.model.AppApiRepository;
import com.app.pojo.BindStatus;

import common.app.base.model.http.callback.ApiNetResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * The user's social login bindings (platform, bound or not).
 */
public class BindAccount extends TitleScreen {
    @Override
    protected int titleRes() {
        return R.string.screen_bind_account;
    }

    @Override
    protected void initData() {
        super.initData();
        AppApiRepository.getInstance().getBindStatus(new TreeMap<>(), new ApiNetResponse<List<BindStatus>>(this) {
            @Override
            public void onSuccess(List<BindStatus> data) {
                List<String[]> list = new ArrayList<>();
                for (BindStatus status : data) {
                    // An is_bind of 1 reads as bound, and every other value, including 0, reads as
                    // not bound. The middle field is empty, so each row's description line stays
                    // blank.
                    list.add(new String[]{status.name, "", getString(status.is_bind == 1 ? R.string.bind_yes : R.string.bind_no)});
                }
                showRows(list);
            }
        });
    }
}
