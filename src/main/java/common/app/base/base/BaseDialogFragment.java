/*
 * Base for dialog fragments that keeps the host activity, an injected presenter and a view-binding
 * handle, and calls three hooks in a fixed order once the view exists: getArgument, then
 * initViews, then initEvents.
 */
package common.app.base.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import butterknife.Unbinder;

import common.app.mall.util.ToastUtil;

/**
 * Base of the MVP dialogs: getArgument, initViews and initEvents run once the view exists.
 */
public class BaseDialogFragment<P> extends DialogFragment {
    protected Activity mActivity;
    protected P mPresenter;
    /**
     * Set by subclasses when they bind views; onDestroyView unbinds and clears it so a recreated
     * view binds afresh.
     */
    protected Unbinder mUnbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read before the views are set up, so initViews can use them.
        getArgument();
        initViews();
        initEvents();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    public void getArgument() {
    }

    protected void initViews() {
    }

    protected void initEvents() {
    }

    public void setPresenter(P presenter) {
        mPresenter = presenter;
    }

    protected void showMsg(int resId) {
        ToastUtil.showToast(resId);
    }
}
