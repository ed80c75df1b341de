package common.app.base.model.http.callback;

import common.app.mall.util.ToastUtil;
import common.app.mvvm.base.BaseViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * The callback of one request. The data type is the generic argument of the anonymous subclass;
 * every call arrives on the main thread.
 */
public abstract class ApiNetResponse<T> {
    protected final Object mOwner;
    protected final boolean mShowLoading;

    public ApiNetResponse(Object owner) {
        this(owner, false);
    }

    public ApiNetResponse(BaseViewModel owner, boolean showLoading) {
        this((Object) owner, showLoading);
    }

    private ApiNetResponse(Object owner, boolean showLoading) {
        mOwner = owner;
        mShowLoading = showLoading;
    }

    public abstract void onSuccess(T obj);

    /** Shows the server's reason, or the error's message. */
    public void onFaile(String errorMsg, T obj, Throwable throwable) {
        ToastUtil.showToast(errorMsg);
    }

    public void onError(Throwable e) {
        onFaile(e.getMessage(), null, e);
    }

    public Type getDataType() {
        Type type = getClass().getGenericSuperclass();
        return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
    }
}
