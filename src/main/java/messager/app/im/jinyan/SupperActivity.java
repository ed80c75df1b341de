/*
 * Abstract base activity that sets up content, binding, keyboard handling, a loading dialog and
 * slide transitions for its subclasses. onCreate sets the layout from initLayout, binds
 * ButterKnife, then calls initSupperData. onDestroy unbinds views, drops the dialog and then calls
 * onActivityDestroy. Account reads and writes go to the application-wide store.
 */
package messager.app.im.jinyan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import common.app.AppApplication;
import common.app.lg4e.entity.Account;
import common.app.ui.view.MyProgressDialog;

import messager.app.R;

public abstract class SupperActivity extends AppCompatActivity {
    private MyProgressDialog loadingTool;
    protected Unbinder unbinder;
    private InputMethodManager managerInput;

    public Account getAccount() {
        return AppApplication.getInstance().getAccount();
    }

    public void setAccount(Account account) {
        AppApplication.getInstance().setAccount(account);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initLayout is called twice, so it must return the same id each time and have no side
        // effects. A return of 0 skips setContentView.
        if (initLayout(savedInstanceState) != 0) {
            setContentView(initLayout(savedInstanceState));
        }
        // Fetched before subclass setup so that dispatchTouchEvent has it for any touch.
        managerInput = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // If binding throws, initSupperData is skipped entirely. The error is only logged, and the
        // activity stays open.
        try {
            unbinder = ButterKnife.bind(this);
            initSupperData(savedInstanceState);
        } catch (Exception e) {
            Log.v("dfsfsfsfsfsfs", String.valueOf(e.getMessage()));
            e.printStackTrace();
        }
    }


    public abstract int initLayout(Bundle savedInstanceState);

    /**
     * 获取到Layout，可以初始化数据了
     *
     * @param savedInstanceState
     */
    public abstract void initSupperData(Bundle savedInstanceState);

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Any touch-down on a focused window hides the soft keyboard. The event is still passed
        // to super.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                managerInput.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    public void showLoading() {
        disLoading();
        // Each call dismisses the previous dialog and builds a new one, which disLoading dismisses.
        loadingTool = new MyProgressDialog(this, getString(R.string.hold_on));
        if (!loadingTool.isShowing())
            loadingTool.show();
    }

    /**
     * The reference is kept after dismissal, so repeat calls dismiss the same dialog again.
     */
    public void disLoading() {
        if (loadingTool != null) {
            loadingTool.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (loadingTool != null) {
            loadingTool.dismiss();
            loadingTool = null;
        }
        // Runs after views are unbound and the dialog is cleared, so subclasses should not touch
        // bound views here.
        onActivityDestroy();
    }

    public abstract void onActivityDestroy();

    public void hideInput(Activity activity) {
        // Uses the given activity's window, and does nothing if that decor view has not been
        // created yet.
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager.isActive()) {
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Every launch from a subclass gets the push_right animation pair, unless the subclass
        // overrides this method.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    public void finish() {
        super.finish();
        // Closing uses the push_left animation pair, so it plays in reverse of the launch
        // transition.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
