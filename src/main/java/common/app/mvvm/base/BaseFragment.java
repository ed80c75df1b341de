/*
 * Drives the fragment's setup in lifecycle order: onAttach keeps the context, onCreateView
 * inflates the layout, and onViewCreated ties the view model to the view's lifecycle, runs
 * initView and initData, then subscribes to the bus. onDestroyView undoes the view-bound state,
 * ending the bus subscription and any loading dialog.
 */
package common.app.mvvm.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import common.app.AppApplication;
import common.app.RxBus;
import common.app.ui.view.MyProgressDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Base of the MVVM fragments. The view is the layout of initContentView; once it exists
 * initView(view) and initData run. Each fragment has its own view model, made from the type
 * argument VM. RxBus events arrive in succeed while the view exists.
 */
public class BaseFragment<VM extends BaseViewModel> extends Fragment {
    protected Context mContext;
    protected VM viewModel;
    private MyProgressDialog mLoading;
    private Disposable mBusDisposable;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = initContentView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the view; returning null skips
        // onViewCreated, so with layout 0 nothing else runs.
        return layoutId != 0 ? inflater.inflate(layoutId, container, false) : null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view's lifecycle, not the fragment's, so observers stop with the view and a rebuilt
        // view does not add duplicates.
        getViewModel().setLifecycleOwner(getViewLifecycleOwner());
        initView(view);
        initData();
        // Subscribed after initData so events only arrive once setup is done, and on the main
        // thread so succeed may touch views.
        mBusDisposable = RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::succeed);
    }

    /**
     * The layout of this fragment; 0 gives no view.
     */
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return 0;
    }

    public void initView(View view) {
    }

    public void initData() {
    }

    public VM getViewModel() {
        if (viewModel == null) {
            // Scoped to this fragment, so the same model returns after a configuration change;
            // requireActivity throws if called before attach.
            viewModel = ViewModels.create(this, BaseFragment.class, BaseViewModel.class, requireActivity().getApplication());
        }
        return viewModel;
    }

    public void succeed(Object obj) {
    }

    public boolean isLogined() {
        return AppApplication.getInstance().getAccount() != null;
    }

    public void showLoadingDialog(String msg) {
        // Closes any earlier dialog first so only one shows.
        dismissDialog();
        mLoading = new MyProgressDialog(mContext, msg);
        mLoading.show();
    }

    public void dismissDialog() {
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mBusDisposable != null) {
            mBusDisposable.dispose();
            mBusDisposable = null;
        }
        dismissDialog();
    }
}
