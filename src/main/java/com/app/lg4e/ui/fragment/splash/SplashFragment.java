/*
 * The splash page waits DELAY milliseconds after its view is created, then starts the main
 * activity through ActivityRouter and finishes its own activity. The delayed Runnable is posted on
 * the main looper in onViewCreated and removed in onDestroyView, so leaving the page early cancels
 * the jump.
 */
package com.app.lg4e.ui.fragment.splash;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.R;

import common.app.ActivityRouter;
import common.app.base.base.BaseFragment;

/**
 * The splash page: after a short pause it hands over to the main screen.
 */
public class SplashFragment extends BaseFragment {
    /**
     * The main activity is named by class-name string because ActivityRouter.getIntent takes a
     * name, not a class.
     */
    public static final String MAIN_ACTIVITY = "com.app.base.activity.MainActivity";
    /**
     * In milliseconds: 1500 opens the main screen 1.5 seconds after the splash view appears.
     */
    private static final long DELAY = 1500;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mToMain = () -> {
        // If the fragment is no longer attached when the delay ends, nothing happens.
        if (getActivity() != null) {
            startActivity(ActivityRouter.getIntent(getActivity(), MAIN_ACTIVITY));
            getActivity().finish();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_splash, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mHandler.postDelayed(mToMain, DELAY);
    }

    @Override
    public void onDestroyView() {
        mHandler.removeCallbacks(mToMain);
        super.onDestroyView();
    }
}
