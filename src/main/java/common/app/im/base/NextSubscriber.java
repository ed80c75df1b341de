/*
 * Adapts an RxJava Observer to two hooks: each onNext value goes to dealData, and an error goes to
 * dealError, which by default only logs it. Completion does nothing. The upstream Disposable is
 * kept so the caller can cancel the request through dispose.
 */
package common.app.im.base;

import common.app.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A callback for one request that can also be disposed: dealData gets the value, dealError the
 * failure.
 */
public abstract class NextSubscriber<T> implements Observer<T>, Disposable {
    private final AtomicReference<Disposable> mUpstream = new AtomicReference<>();

    public abstract void dealData(T value);

    protected void dealError(Throwable e) {
        LogUtil.d("NextSubscriber", String.valueOf(e));
    }

    @Override
    public void onSubscribe(Disposable d) {
        // setOnce keeps only the first upstream. If dispose was already called, the incoming one
        // is disposed at once.
        DisposableHelper.setOnce(mUpstream, d);
    }

    @Override
    public void onNext(T value) {
        dealData(value);
    }

    @Override
    public void onError(Throwable e) {
        dealError(e);
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(mUpstream);
    }

    @Override
    public boolean isDisposed() {
        return mUpstream.get() == DisposableHelper.DISPOSED;
    }
}
