package common.app.mvvm.base;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import common.app.R;
import common.app.base.base.AppBaseActivity;
import common.app.ui.view.MyProgressDialog;

/**
 * Base of the MVVM screens. onCreate runs initParam, sets the layout of initContentView, binds
 * the views (ButterKnife), then initView(root) and initData. The view model is made for this
 * screen from the type argument VM (a plain BaseViewModel when none is given). The bus, the
 * login check and the permissions come from AppBaseActivity.
 */
public class BaseActivity<VM extends BaseViewModel> extends AppBaseActivity {
    protected VM viewModel;
    private MyProgressDialog mLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            // Sent to the login screen.
            return;
        }
        getViewModel();
        initParam();
        int layoutId = initContentView(savedInstanceState);
        if (layoutId != 0) {
            setContentView(layoutId);
            ButterKnife.bind(this);
            initView(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
            initData();
        }
    }

    /**
     * The layout of this screen; 0 sets none.
     */
    public int initContentView(Bundle savedInstanceState) {
        return 0;
    }

    public void initParam() {
    }

    public void initView(View view) {
    }

    public void initData() {
    }

    public VM getViewModel() {
        if (viewModel == null) {
            viewModel = ViewModels.create(this, BaseActivity.class, BaseViewModel.class, getApplication());
            viewModel.setLifecycleOwner(this);
        }
        return viewModel;
    }

    public void showLoading() {
        if (mLoading == null) {
            mLoading = new MyProgressDialog(this, getString(R.string.base_loading));
        }
        if (!mLoading.isShowing()) {
            mLoading.show();
        }
    }

    public void disLoading() {
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }

    protected void hideSoftInput(IBinder token) {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disLoading();
    }
}
