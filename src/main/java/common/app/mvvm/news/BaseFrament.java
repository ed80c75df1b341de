/*
 * Sets up a fragment screen in a fixed order. onCreateView inflates the subclass layout and binds
 * its views. onViewCreated attaches a receiver to the view model's repository and then calls
 * initData. onDestroyView detaches the receiver and unbinds. A subclass may call showLoading
 * before a request, and whichever answer comes back, data or error, closes the dialog before the
 * subclass sees it. The view model is made on first use and kept in a field.
 */
package common.app.mvvm.news;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import common.app.R;
import common.app.mall.util.ToastUtil;
import common.app.mvvm.base.ViewModels;
import common.app.ui.view.MyProgressDialog;

/**
 * Fragment form of the tagged MVVM base: the view is the layout of initLayout, bound with
 * ButterKnife, then initData runs. Each fragment has its own view model VM; its repository's
 * tagged answers reach onDataChange / onInterceptDataError while the view exists.
 */
public abstract class BaseFrament<VM extends BaseViewModel> extends Fragment {
    private VM mViewModel;
    private Unbinder mUnbinder;
    private MyProgressDialog mLoading;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(initLayout(savedInstanceState), container, false);
        // The Unbinder is kept so onDestroyView can release the bound views; bound fields are only
        // valid between here and there.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The receiver is set before initData, so a request started there already has somewhere to
        // answer.
        getViewModel().setReceiver(new BaseRepository.Receiver() {
            @Override
            public void onData(String tag, Object data) {
                dismissLoading();
                onDataChange(tag, data);
            }

            @Override
            public void onError(String tag, String info) {
                dismissLoading();
                // Failure text is toasted only when the subclass declines it and the text is
                // non-empty; null or "" stays silent.
                if (!onInterceptDataError(tag, info) && !TextUtils.isEmpty(info)) {
                    ToastUtil.showToast(info);
                }
            }
        });
        initData(savedInstanceState);
    }

    protected abstract int initLayout(Bundle savedInstanceState);

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void onDataChange(String tag, Object data);

    /**
     * A failed request; true means the fragment has dealt with it, false shows the failure text.
     */
    protected abstract boolean onInterceptDataError(String tag, String info);

    public VM getViewModel() {
        // Made on the first call and cached; later calls, including the one in onDestroyView, get
        // the same instance.
        if (mViewModel == null) {
            mViewModel = ViewModels.create(this, BaseFrament.class, BaseViewModel.class, requireActivity().getApplication());
        }
        return mViewModel;
    }

    public void showLoading() {
        if (mLoading == null) {
            mLoading = new MyProgressDialog(requireActivity(), getString(R.string.base_loading));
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
    public void onDestroyView() {
        super.onDestroyView();
        // Once detached, the repository drops answers that arrive after the view is gone instead
        // of passing them to unbound views.
        getViewModel().setReceiver(null);
        dismissLoading();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
