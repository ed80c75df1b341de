/*
 * Real-name approval screen. initData fetches the approval state, shows its label, hides the form
 * when the state is 0 or 1, and copies the state into the cached account. submit checks that both
 * fields are filled, sends them, and on success calls initData again, so the label and the form
 * follow the server's new state. The views must be found in initView before either method runs.
 */
package com.app.my.authentication;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.R;
import com.app.model.AppApiRepository;
import com.app.pojo.ApproveInfo;
import com.app.pojo.ApproveState;

import common.app.AppApplication;
import common.app.base.model.http.callback.ApiNetResponse;
import common.app.lg4e.entity.Account;
import common.app.mall.BaseActivity;
import common.app.mall.util.ToastUtil;
import common.app.ui.view.TitleBarView;

/**
 * Real-name approval: shows the user's approval state and, unless approved or under review, the
 * form (real name, ID card number) sent for approval.
 */
public class AuthenticationMVVM extends BaseActivity {
    /**
     * The views are looked up once in initView, and the request callbacks and submit write to them
     * later.
     */
    private TextView state;
    private View form;
    private EditText name;
    private EditText idcard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_authentication);
    }

    @Override
    protected void initView() {
        super.initView();
        ((TitleBarView) findViewById(R.id.title_bar)).setText(getString(R.string.screen_authentication));
        state = findViewById(R.id.approve_state);
        form = findViewById(R.id.approve_form);
        name = findViewById(R.id.approve_name);
        idcard = findViewById(R.id.approve_idcard);
        findViewById(R.id.approve_submit).setOnClickListener(v -> submit());
    }

    @Override
    protected void initData() {
        super.initData();
        AppApiRepository.getInstance().receiveAuthenticationData(new java.util.TreeMap<>(), new ApiNetResponse<ApproveState>(this) {
            @Override
            public void onSuccess(ApproveState data) {
                String[] names = getResources().getStringArray(R.array.approve_states);
                // The state is shifted by one to index approve_states, so -1 maps to 0, 0 to 1, 1
                // to 2 and 2 to 3. The index is clamped to the array: a state of 7 shows the last
                // label and -4 shows the first.
                state.setText(names[Math.max(0, Math.min(names.length - 1, data.approve_user + 1))]);
                // 0 and 1 hide the form. Every other value, including -1 and 2, shows it so the
                // user can submit.
                form.setVisibility(data.approve_user == 0 || data.approve_user == 1 ? View.GONE : View.VISIBLE);
                Account account = AppApplication.getInstance().getAccount();
                if (account != null) {
                    // Keeps the in-memory account in step with the server, so code that reads
                    // approve_user from it sees the new value. With no account, the state is not
                    // stored.
                    account.setApprove_user(data.approve_user);
                }
            }
        });
    }

    private void submit() {
        ApproveInfo info = new ApproveInfo();
        info.truename = name.getText().toString().trim();
        info.idcard = idcard.getText().toString().trim();
        // Both fields are trimmed first, so input made only of spaces counts as empty and nothing
        // is sent.
        if (TextUtils.isEmpty(info.truename) || TextUtils.isEmpty(info.idcard)) {
            ToastUtil.showToast(getString(R.string.approve_check));
            return;
        }
        AppApiRepository.getInstance().approveUserInfo(info, new ApiNetResponse<Object>(this) {
            @Override
            public void onSuccess(Object data) {
                ToastUtil.showToast(getString(R.string.caozuo_success));
                // Fetches the state again instead of setting it locally, so the screen shows
                // whatever the server now reports.
                initData();
            }

            @Override
            public void onFaile(String info, Object data, Throwable t) {
                ToastUtil.showToast(info);
            }
        });
    }
}
