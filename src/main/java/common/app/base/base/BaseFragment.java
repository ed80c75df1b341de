package common.app.base.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

import common.app.ActivityRouter;
import common.app.AppApplication;
import common.app.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * Base of the MVP fragments shown in ContainerActivity. The parameter handed over by
 * getParIntent / getArrayStrIntent is read by getBundleData into mParamData; initViews and
 * initEvents run once the view exists; RxBus events arrive in succeed while the view lives.
 */
public class BaseFragment<P> extends Fragment {
    private static final String LOGIN_FRAGMENT = "com.app.lg4e.ui.fragment.login.LoginFragment";
    protected Activity mActivity;
    protected P mPresenter;
    protected Unbinder mUnbinder;
    protected Object mParamData;
    protected boolean mIsArrayString;
    private Disposable mBusDisposable;

    public static Intent getArrayStrIntent(Context context, ArrayList<String> data, String fragClass) {
        Intent intent = ContainerActivity.getIntent(context, fragClass);
        intent.putStringArrayListExtra(ContainerActivity.KEY_ARRAY_STR, data);
        return intent;
    }

    public static Intent getParIntent(Context context, Parcelable data, String fragClass) {
        Intent intent = ContainerActivity.getIntent(context, fragClass);
        intent.putExtra(ContainerActivity.KEY_PARAM, data);
        return intent;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isNeedLogin() && AppApplication.getInstance().getAccount() == null) {
            ActivityRouter.startEmptyContentActivity(mActivity, LOGIN_FRAGMENT);
            mActivity.finish();
        }
        getBundleData(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initEvents();
        mBusDisposable = RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::succeed);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mBusDisposable != null) {
            mBusDisposable.dispose();
            mBusDisposable = null;
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * Reads the handed-over parameter: with isArrayString, a string list given to
     * getArrayStrIntent (mIsArrayString is then true); otherwise the object given to getParIntent.
     */
    protected void getBundleData(boolean isArrayString) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        ArrayList<String> strings = isArrayString ? bundle.getStringArrayList(ContainerActivity.KEY_ARRAY_STR) : null;
        mIsArrayString = strings != null;
        mParamData = mIsArrayString ? strings : bundle.get(ContainerActivity.KEY_PARAM);
    }

    protected void initViews() {
    }

    protected void initEvents() {
    }

    protected boolean isNeedLogin() {
        return false;
    }

    /**
     * Opens the fragment of this class name in a new host screen.
     */
    protected void targetFragment(String className) {
        ActivityRouter.startEmptyContentActivity(mActivity, className);
    }

    public void setPresenter(P presenter) {
        mPresenter = presenter;
    }

    public void succeed(Object data) {
    }

    /**
     * Back pressed in the host screen: closes it.
     */
    public void onBackPressed() {
        mActivity.finish();
    }
}
