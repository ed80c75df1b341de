/*
 * Starts a screen that builds its own one-container layout and fills it, through
 * BaseActivity.setFragment, with the fragment named in the intent. getIntent builds the launch
 * intent, to which BaseFragment's helpers add a parameter under KEY_PARAM or KEY_ARRAY_STR.
 */
package common.app.base.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import common.app.R;

/**
 * Hosts the one fragment named in the extra KEY_FRAGMENT; the intent's extras become its
 * arguments. Back goes to the fragment when it is a BaseFragment.
 */
public class ContainerActivity extends BaseActivity {
    public static final String KEY_FRAGMENT = "fragment";
    public static final String KEY_PARAM = "param";
    public static final String KEY_ARRAY_STR = "array_str";
    private BaseFragment mFragment;

    public static Intent getIntent(Context context, String fragmentClass) {
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra(KEY_FRAGMENT, fragmentClass);
        // Starting an activity from a context that is not an activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // Giving the layout the id R.id.container makes setFragment put the fragment here rather
        // than over android.R.id.content.
        container.setId(R.id.container);
        setContentView(container);
        // setFragment returns null when the named class is not a BaseFragment; back then falls to
        // the default handling.
        mFragment = setFragment(getIntent().getStringExtra(KEY_FRAGMENT));
    }

    @Override
    public void onBackPressed() {
        if (mFragment != null) {
            mFragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
