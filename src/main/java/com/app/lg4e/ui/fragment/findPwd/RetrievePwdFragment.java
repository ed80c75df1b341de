package com.app.lg4e.ui.fragment.findPwd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.R;

import common.app.ActivityRouter;
import common.app.base.base.BaseFragment;

/**
 * The password screen: "retrieve the login password", or with getChangeLoginIntent "change the
 * login password". It shows its title.
 */
public class RetrievePwdFragment extends BaseFragment {
    private static final String KEY_CHANGE = "change_login";

    public static Intent getChangeLoginIntent(Context context) {
        Intent intent = ActivityRouter.getIntent(context, RetrievePwdFragment.class.getName());
        intent.putExtra(KEY_CHANGE, true);
        return intent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_retrieve_pwd, container, false);
        boolean change = getArguments() != null && getArguments().getBoolean(KEY_CHANGE);
        ((TextView) view.findViewById(R.id.pwd_title)).setText(change ? R.string.pwd_change_login : R.string.pwd_retrieve);
        return view;
    }
}
