package common.app.base.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import common.app.R;

/**
 * Base of the screens that host fragments by class name. A subclass may set its content before
 * calling onCreate; initData and initEvent run at the end of onCreate.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initEvent();
    }

    protected void initData() {
    }

    protected void initEvent() {
    }

    public void setView(int layoutId) {
        setContentView(layoutId);
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * Adds the fragment of this class name, with the intent's extras as its arguments, into the
     * view R.id.container, or over the whole content when the layout has none. The fragment
     * already added under that name is returned as it is.
     */
    public BaseFragment setFragment(String className) {
        FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag(className);
        if (fragment == null) {
            fragment = manager.getFragmentFactory().instantiate(getClassLoader(), className);
            fragment.setArguments(getIntent().getExtras());
            View container = findViewById(R.id.container);
            int containerId = container != null ? R.id.container : android.R.id.content;
            manager.beginTransaction().add(containerId, fragment, className).commit();
        }
        return fragment instanceof BaseFragment ? (BaseFragment) fragment : null;
    }
}
