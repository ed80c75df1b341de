package common.app.mall;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import common.app.ActivityRouter;
import common.app.AppApplication;
import common.app.R;
import common.app.RxBus;
import common.app.base.base.PermissionListener;
import common.app.base.model.http.bean.Result;
import common.app.mall.util.ToastUtil;
import common.app.ui.view.MyProgressDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the mall and wallet screens: setView sets the layout, then initView, then initData.
 * RxBus events arrive in succeed while the screen exists. A screen whose isNeedLogin is true
 * sends a logged-out user to the login screen and closes.
 */
public class BaseActivity extends AppCompatActivity {
    private static final String LOGIN_FRAGMENT = "com.app.lg4e.ui.fragment.login.LoginFragment";
    private static final int REQUEST_PERMISSIONS = 0x7001;
    protected MyProgressDialog myProgressDialog;
    private Disposable mBusDisposable;
    private PermissionListener mPermissionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myProgressDialog = new MyProgressDialog(this, getString(R.string.base_loading));
        mBusDisposable = RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::succeed);
        if (isNeedLogin() && !isLogined()) {
            ActivityRouter.startEmptyContentActivity(this, LOGIN_FRAGMENT);
            finish();
        }
    }

    public void setView(int layoutId) {
        setContentView(layoutId);
        initView();
        initData();
    }

    protected void initView() {
    }

    protected void initData() {
    }

    public void succeed(Object obj) {
    }

    public boolean isLogined() {
        return AppApplication.getInstance().getAccount() != null;
    }

    protected boolean isNeedLogin() {
        return false;
    }

    protected void showResult(String msg) {
        ToastUtil.showToast(msg);
    }

    protected void toast(String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * Shows why a request failed: the server's info, or a general failure text when it has none.
     */
    protected void showErrorResult(Result result) {
        if (result != null && !TextUtils.isEmpty(result.getInfo())) {
            ToastUtil.showToast(result.getInfo());
        } else {
            ToastUtil.showToast(R.string.base_request_fail);
        }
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
        if (myProgressDialog != null && myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
    }
}
