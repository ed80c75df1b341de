/*
 * One screen serves both finding the login password and changing it; the boolean argument "change"
 * picks the title. getChangeLoginIntent puts that flag on the intent as an extra, and onCreateView
 * reads it back from the fragment arguments.
 */
package com.app.lg4e.ui.fragment.findPwd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.R;

import common.app.ActivityRouter;
import common.app.base.base.BaseFragment;
import common.app.ui.view.TitleBarView;

/**
 * Finding the login password again, or changing it (argument "change" true), in the fragment host.
 */
public class RetrievePwdFragment extends BaseFragment {

    public static Intent getChangeLoginIntent(Context context) {
        return ActivityRouter.getIntent(context, RetrievePwdFragment.class.getName()).putExtra("change", true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_me_screen, container, false);
        // With no arguments or no flag, the screen is the find-password one. The titles read
        // "修改登录密码" (change login password) and "找回密码" (find password).
        boolean change = getArguments() != null && getArguments().getBoolean("change");
        ((TitleBarView) view.findViewById(R.id.me_screen_title)).setText(change ? "修改登录密码" : "找回密码");
        return view;
    }
}
