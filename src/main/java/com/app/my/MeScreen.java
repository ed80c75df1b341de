package com.app.my;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.app.R;

import common.app.ui.view.TitleBarView;

/**
 * The plainest form of a screen the Me tab only opens: a title bar with back and the screen's title.
 */
public abstract class MeScreen extends AppCompatActivity {

    /** The title shown in the bar. */
    protected abstract String screenTitle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_screen);
        ((TitleBarView) findViewById(R.id.me_screen_title)).setText(screenTitle());
    }
}
