/*
 * A promotion page that only shows the shared title-bar layout with the title 推广. getIntent asks
 * ActivityRouter for an intent that carries this fragment's class name, so the page opens inside a
 * host activity and is not started directly.
 */
package com.app.my;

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
 * The user's promotion page, shown in the fragment host.
 */
public class SpreadFragment extends BaseFragment {

    public static Intent getIntent(Context context) {
        return ActivityRouter.getIntent(context, SpreadFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.activity_me_screen, container, false);
        ((TitleBarView) view.findViewById(R.id.me_screen_title)).setText("推广");
        return view;
    }
}
