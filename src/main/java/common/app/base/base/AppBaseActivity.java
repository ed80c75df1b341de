/*
 * Gives each subclass screen behaviour tied to its lifecycle: the bus subscription opens in
 * onCreate and is disposed in onDestroy, and the login check runs right after that subscription.
 * Permission handling is split over two calls that share mPermissionListener:
 * requestRuntimePermisssions stores it and either answers at once or starts a system request, and
 * onRequestPermissionsResult later reads it to deliver the answer.
 */
package common.app.base.base;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import common.app.ActivityRouter;
import common.app.AppApplication;
import common.app.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * What the mall and MVVM base screens share: RxBus events arrive in succeed while the screen
 * exists; a screen whose isNeedLogin is true sends a logged-out user to the login screen and
 * closes; runtime permissions are asked through requestRuntimePermisssions.
 */
public class AppBaseActivity extends AppCompatActivity {
    private static final String LOGIN_FRAGMENT = "com.app.lg4e.ui.fragment.login.LoginFragment";
    /**
     * Tags this class's permission requests; a result with any other code is not passed to the
     * listener.
     */
    private static final int REQUEST_PERMISSIONS = 0x7001;
    /**
     * Kept so onDestroy can end the subscription; the bus is a singleton and would otherwise keep
     * delivering to this finished screen.
     */
    private Disposable mBusDisposable;
    /**
     * Only the listener of the latest request is kept; a second call before the first result
     * arrives replaces it.
     */
    private PermissionListener mPermissionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // observeOn moves each event to the main thread, whatever thread posted it, so succeed may
        // touch views.
        mBusDisposable = RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::succeed);
        if (isNeedLogin() && !isLogined()) {
            ActivityRouter.startEmptyContentActivity(this, LOGIN_FRAGMENT);
            // finish only schedules closing, so a subclass's onCreate keeps running after
            // super.onCreate returns.
            finish();
        }
    }

    public void succeed(Object obj) {
    }

    public boolean isLogined() {
        return AppApplication.getInstance().getAccount() != null;
    }

    protected boolean isNeedLogin() {
        return false;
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
        // Example: asked for camera and storage with camera already granted, only storage goes to
        // the system; with nothing missing, onGranted runs at once and no dialog appears.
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
        // grantResults lines up with permissions by index; empty arrays yield no denials and so
        // lead to onGranted.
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
    }
}
