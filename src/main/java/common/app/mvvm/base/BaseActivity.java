package common.app.mvvm.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import common.app.ActivityRouter;
import common.app.AppApplication;
import common.app.R;
import common.app.RxBus;
import common.app.base.base.PermissionListener;
import common.app.ui.view.MyProgressDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the MVVM screens. onCreate runs initParam, sets the layout of initContentView, binds
 * the views (ButterKnife), then initView(root) and initData. The view model is made for this
 * screen from the type argument VM (a plain BaseViewModel when none is given). RxBus events
 * arrive in succeed while the screen exists.
 */
public class BaseActivity<VM extends BaseViewModel> extends AppCompatActivity {
    private static final String LOGIN_FRAGMENT = "com.app.lg4e.ui.fragment.login.LoginFragment";
    private static final int REQUEST_PERMISSIONS = 0x7002;
    protected VM viewModel;
    private MyProgressDialog mLoading;
    private Disposable mBusDisposable;
    private PermissionListener mPermissionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBusDisposable = RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::succeed);
        if (isNeedLogin() && !isLogined()) {
            ActivityRouter.startEmptyContentActivity(this, LOGIN_FRAGMENT);
            finish();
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

    public void succeed(Object obj) {
    }

    public boolean isLogined() {
        return AppApplication.getInstance().getAccount() != null;
    }

    protected boolean isNeedLogin() {
        return false;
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

    /**
     * Asks for the permissions not yet granted; the listener hears onGranted when all are
     * granted, else onDenied with those refused.
     */
    protected void requestRuntimePermisssions(String[] permissions, PermissionListener listener) {
        mPermissionListener = listener;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onGranted();
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSIONS || mPermissionListener == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            mPermissionListener.onGranted();
        } else {
            mPermissionListener.onDenied(denied);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBusDisposable != null) {
            mBusDisposable.dispose();
        }
        disLoading();
    }
}
