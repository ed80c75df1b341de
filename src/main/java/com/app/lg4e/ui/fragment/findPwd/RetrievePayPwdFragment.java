/*
 * Shows the screen for getting back the pay password, which holds only a title centered at the
 * top. getIntent builds the intent through ActivityRouter from this class's name, so the router's
 * host activity shows this fragment.
 */
package com.app.lg4e.ui.fragment.findPwd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.R;

import common.app.ActivityRouter;

/**
 * Finding back the pay password (opened from the pay password screen; the plainest form: its title).
 */
public class RetrievePayPwdFragment extends Fragment {

    public static Intent getIntent(Context context) {
        return ActivityRouter.getIntent(context, RetrievePayPwdFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView title = new TextView(getContext());
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        // setPadding takes raw pixels, so the 48-pixel top gap looks smaller on denser screens.
        title.setPadding(0, 48, 0, 0);
        title.setText(R.string.screen_retrieve_pay_pwd);
        return title;
    }
}
