/*
 * Wraps JdApiRepository for the JD screens. Each public request method starts one call and, on
 * success, sets the LiveData field of the same name, which the screens observe. Every callback is
 * a Response, so failures go to ApiNetResponse's own handling; only getProductList also publishes
 * a value on failure. Each field holds only the latest answer, so when one method is called twice
 * in quick succession, the field ends with whichever answer arrived last. setValue must run on the
 * main thread, so the repository's callbacks need to arrive there.
 */
package com.mibetec.app.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.mibetec.app.bean.BaseJdProductImgBean;
import com.mibetec.app.bean.JdProductDetailBean;
import com.mibetec.app.bean.JdProductListBean;

import common.app.base.fragment.mall.model.NavBean;
import common.app.base.model.http.callback.ApiNetResponse;
import common.app.mvvm.base.BaseViewModel;
import common.app.pojo.JdCategoryBean;

import java.util.List;
import java.util.Map;

/**
 * The JD pages' requests. Each has a LiveData field named like its method, which the screens
 * observe. A failed product list publishes null (the lists end their paging on it); other
 * failures are only toasted.
 */
public class MibeTecViewModel extends BaseViewModel {
    /**
     * The shared repository singleton; apart from the LiveData fields, the view model keeps no
     * other state.
     */
    private final JdApiRepository mRepository = JdApiRepository.getInstance();

    /**
     * A field and a method can share the name getNavList because Java keeps fields and methods in
     * separate namespaces; screens observe the field and call the method.
     */
    public MutableLiveData<List<NavBean>> getNavList = new MutableLiveData<>();
    public MutableLiveData<List<JdCategoryBean>> getCate = new MutableLiveData<>();
    public MutableLiveData<List<JdProductListBean>> getProductList = new MutableLiveData<>();
    public MutableLiveData<JdProductDetailBean> getProductDetail = new MutableLiveData<>();
    public MutableLiveData<BaseJdProductImgBean> getProductDetailImg = new MutableLiveData<>();
    public MutableLiveData<String> getCouponUrl = new MutableLiveData<>();

    public MibeTecViewModel(Application application) {
        super(application);
    }

    /**
     * The map is passed on unchanged, so the caller chooses every parameter.
     */
    public void getNavList(Map<String, Object> map) {
        mRepository.getNavList(map, new Response<List<NavBean>>() {
            @Override
            public void onSuccess(List<NavBean> obj) {
                getNavList.setValue(obj);
            }
        });
    }

    public void getCate(Map<String, Object> map) {
        mRepository.getCate(map, new Response<List<JdCategoryBean>>() {
            @Override
            public void onSuccess(List<JdCategoryBean> obj) {
                getCate.setValue(obj);
            }
        });
    }

    public void getProductList(Map<String, Object> map) {
        mRepository.getProductList(map, new Response<List<JdProductListBean>>() {
            @Override
            public void onSuccess(List<JdProductListBean> obj) {
                // A successful answer is published as it is, including an empty or null list.
                getProductList.setValue(obj);
            }

            @Override
            public void onFaile(String errorMsg, List<JdProductListBean> obj, Throwable throwable) {
                // The default failure handling runs first; then null is published.
                super.onFaile(errorMsg, obj, throwable);
                // Observers receive null rather than no update at all, so a screen waiting for the
                // next page always gets an answer.
                getProductList.setValue(null);
            }
        });
    }

    public void getProductDetail(Map<String, Object> map) {
        mRepository.getProductDetail(map, new Response<JdProductDetailBean>() {
            @Override
            public void onSuccess(JdProductDetailBean obj) {
                getProductDetail.setValue(obj);
            }
        });
    }

    public void getProductDetailImg(Map<String, Object> map) {
        mRepository.getProductDetailImg(map, new Response<BaseJdProductImgBean>() {
            @Override
            public void onSuccess(BaseJdProductImgBean obj) {
                getProductDetailImg.setValue(obj);
            }
        });
    }

    public void getCouponUrl(Map<String, Object> map) {
        mRepository.getCouponUrl(map, new Response<String>() {
            @Override
            public void onSuccess(String obj) {
                getCouponUrl.setValue(obj);
            }
        });
    }

    /** A response of this view model; the base toasts its failures. */
    private abstract class Response<T> extends ApiNetResponse<T> {
        Response() {
            // An inner, non-static class, so it can pass the enclosing view model to
            // ApiNetResponse. The flag is false here, whereas ShopViewModel passes true.
            super(MibeTecViewModel.this, false);
        }
    }
}
