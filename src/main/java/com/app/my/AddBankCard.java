/*
 * Lets the user add a bank card. initView wires the title, the bank spinner and the submit button.
 * initData fetches the bank list and refills the banks list that the spinner's adapter shares.
 * submit checks the inputs, posts name, bankcard and truename, and on success announces it and
 * closes the screen.
 */
package com.app.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.app.R;
import com.app.model.AppApiRepository;
import com.app.pojo.Bank;

import common.app.RxBus;
import common.app.base.model.http.callback.ApiNetResponse;
import common.app.mall.BaseActivity;
import common.app.mall.util.ToastUtil;
import common.app.my.RxNotice;
import common.app.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Adds a bank card: the bank (from the server's list), the card number and the holder's name.
 * Success tells the wallet screens (RxNotice 1) and closes.
 */
public class AddBankCard extends BaseActivity {
    private Spinner bankSpinner;
    private EditText cardNo;
    private EditText owner;
    /**
     * The adapter is built on this very list, so onSuccess refills it in place and notifies
     * instead of swapping in a new list.
     */
    private final List<String> banks = new ArrayList<>();
    private ArrayAdapter<String> bankAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_add_bank_card);
    }

    @Override
    protected void initView() {
        super.initView();
        ((TitleBarView) findViewById(R.id.title_bar)).setText(getString(R.string.bank_card_add));
        bankSpinner = findViewById(R.id.bank_spinner);
        cardNo = findViewById(R.id.bank_card_no);
        owner = findViewById(R.id.bank_card_owner);
        bankAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_item, banks);
        bankSpinner.setAdapter(bankAdapter);
        findViewById(R.id.bank_card_submit).setOnClickListener(v -> submit());
    }

    @Override
    protected void initData() {
        super.initData();
        AppApiRepository.getInstance().getBankList(new TreeMap<>(), new ApiNetResponse<List<Bank>>(this) {
            @Override
            public void onSuccess(List<Bank> data) {
                // Cleared first so a repeated load replaces the entries rather than appending; a
                // null answer leaves the spinner empty.
                banks.clear();
                if (data != null) {
                    for (Bank bank : data) {
                        banks.add(bank.name);
                    }
                }
                bankAdapter.notifyDataSetChanged();
            }
        });
    }

    private void submit() {
        String number = cardNo.getText().toString().trim();
        String name = owner.getText().toString().trim();
        // The selected item is null while the bank list is empty or still loading, so tapping
        // submit before the banks arrive shows the check toast.
        if (bankSpinner.getSelectedItem() == null || TextUtils.isEmpty(number) || TextUtils.isEmpty(name)) {
            ToastUtil.showToast(getString(R.string.bank_card_check));
            return;
        }
        Map<String, Object> params = new TreeMap<>();
        // The bank is sent by its display name under the key name, not by any id.
        params.put("name", bankSpinner.getSelectedItem().toString());
        params.put("bankcard", number);
        params.put("truename", name);
        AppApiRepository.getInstance().addBankCard(params, new ApiNetResponse<Object>(this) {
            @Override
            public void onSuccess(Object data) {
                ToastUtil.showToast(getString(R.string.caozuo_success));
                RxBus.getInstance().post(new RxNotice(1));
                finish();
            }

            // A failure only shows the server's message, so the screen stays open and keeps the
            // input for another try.
            @Override
            public void onFaile(String info, Object data, Throwable t) {
                ToastUtil.showToast(info);
            }
        });
    }
}
