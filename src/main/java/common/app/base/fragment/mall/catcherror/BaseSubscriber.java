package common.app.base.fragment.mall.catcherror;

import android.content.Context;

import common.app.mall.util.ToastUtil;
import common.app.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * An observer whose subscription joins the screen's disposables; errors are told with a toast.
 */
public abstract class BaseSubscriber<T> implements Observer<T> {
    protected final Context mContext;
    private final CompositeDisposable mDisposable;

    public BaseSubscriber(Context context, CompositeDisposable disposable) {
        mContext = context;
        mDisposable = disposable;
    }

    /** The value; subscribers that override onNext instead need not override this. */
    public void onNexts(T t) {
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (mDisposable != null) {
            mDisposable.add(d);
        }
    }

    @Override
    public void onNext(T t) {
        onNexts(t);
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.d("BaseSubscriber", String.valueOf(e));
        ToastUtil.showToast(String.valueOf(e.getMessage()));
    }

    @Override
    public void onComplete() {
    }
}
