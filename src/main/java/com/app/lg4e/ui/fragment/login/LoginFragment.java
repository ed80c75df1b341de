/*
 * Logs in with an account and a password. login checks both fields locally, then hands them to
 * DataRepository.login, whose callback receives the server envelope. On success the repository has
 * already made the account current before the callback runs, so this screen only closes its
 * activity. On failure it shows the server's info text.
 */
package com.app.lg4e.ui.fragment.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.app.R;
import com.app.model.DataRepository;

import common.app.ActivityRouter;
import common.app.base.base.BaseFragment;
import common.app.base.model.http.bean.Result;
import common.app.mall.util.ToastUtil;

/**
 * Log in with account and password; a right pair makes the account the current one and returns.
 */
public class LoginFragment extends BaseFragment {
    private EditText mAccount;
    private EditText mPassword;

    public static Intent getIntent(Context context) {
        return ActivityRouter.getIntent(context, LoginFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        mAccount = view.findViewById(R.id.login_account);
        mPassword = view.findViewById(R.id.login_password);
        view.findViewById(R.id.login_btn).setOnClickListener(v -> login());
        return view;
    }

    private void login() {
        // Only the account is trimmed; the password is sent exactly as typed, so leading or
        // trailing spaces count.
        String account = mAccount.getText().toString().trim();
        String password = mPassword.getText().toString();
        // An empty field stops here with a toast and sends no request. For example, an account of
        // "  " trims to empty and is rejected.
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showToast(getString(R.string.login_account_empty));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast(getString(R.string.login_password_empty));
            return;
        }
        DataRepository.getInstance().login(account, password, o -> {
            // The repository callback is a raw Consumer, so the envelope arrives as Object and is
            // cast back to Result.
            Result result = (Result) o;
            if (result.isSuccess()) {
                getActivity().finish();
            } else {
                ToastUtil.showToast(result.getInfo());
            }
        });
    }
}
