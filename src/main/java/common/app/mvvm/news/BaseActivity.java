package common.app.mvvm.news;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import common.app.AppApplication;
import common.app.R;
import common.app.lg4e.entity.Account;
import common.app.mall.util.ToastUtil;
import common.app.mvvm.base.ViewModels;
import common.app.ui.view.MyProgressDialog;

/**
 * Base of the tagged MVVM screens: sets the layout of initLayout, binds the views (ButterKnife),
 * makes the view model VM for this screen and runs initData. Each tagged answer of the view
 * model's repository hides the loading dialog and goes to onDataChange, or for a failure to
 * onInterceptDataError; when that returns false the failure text is shown.
 */
public abstract class BaseActivity<VM extends BaseViewModel> extends AppCompatActivity {
    private VM mViewModel;
    private MyProgressDialog mLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initLayout(savedInstanceState));
        ButterKnife.bind(this);
        mViewModel = ViewModels.create(this, BaseActivity.class, BaseViewModel.class, getApplication());
        mViewModel.setReceiver(new BaseRepository.Receiver() {
            @Override
            public void onData(String tag, Object data) {
                dismissLoading();
                onDataChange(tag, data);
            }

            @Override
            public void onError(String tag, String info) {
                dismissLoading();
                if (!onInterceptDataError(tag, info) && !TextUtils.isEmpty(info)) {
                    ToastUtil.showToast(info);
                }
            }
        });
        initData(savedInstanceState);
    }

    public abstract int initLayout(Bundle savedInstanceState);

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void onDataChange(String tag, Object data);

    /**
     * A failed request; true means the screen has dealt with it, false shows the failure text.
     */
    protected abstract boolean onInterceptDataError(String tag, String info);

    public VM getViewModel() {
        return mViewModel;
    }

    public Activity getActivity() {
        return this;
    }

    public Account getAccount() {
        return AppApplication.getInstance().getAccount();
    }

    public void showLoading() {
        if (mLoading == null) {
            mLoading = new MyProgressDialog(this, getString(R.string.base_loading));
        }
        if (!mLoading.isShowing()) {
            mLoading.show();
        }
    }

    private void dismissLoading() {
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mViewModel.setReceiver(null);
        dismissLoading();
    }
}
