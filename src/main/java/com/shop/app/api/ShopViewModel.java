/*
 * Wraps ShopApiRepository for the shop screens. Each public request method starts one call and
 * publishes its answer to the LiveData field of the same name. Failures go through tell, which
 * toasts a non-empty server message. After that, getBrandList and getQuickOrder publish null and
 * getSupplyProductList publishes an empty list, while GetSupplyInfo publishes nothing.
 * getDashangInfo keeps ApiNetResponse's own failure handling and also publishes nothing.
 */
package com.shop.app.api;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.shop.app.mall.bean.BrandBean;
import com.shop.app.mall.bean.ShopDetailBean;

import common.app.base.fragment.mall.model.ProductEntity;
import common.app.base.model.http.bean.PageData;
import common.app.base.model.http.callback.ApiNetResponse;
import common.app.mall.bean.QuickOrderEntity;
import common.app.mall.util.ToastUtil;
import common.app.mvvm.base.BaseViewModel;
import common.app.my.beans.GreenPriceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Each request has a LiveData field named as its method; the screens observe the field. A failed
 * request tells the server's reason and publishes null (an empty list for the shop's products).
 */
public class ShopViewModel extends BaseViewModel {
    /**
     * The shared repository singleton; apart from the LiveData fields, the view model keeps no
     * other state.
     */
    private final ShopApiRepository mRepository = ShopApiRepository.getInstance();

    public MutableLiveData<PageData<BrandBean>> getBrandList = new MutableLiveData<>();
    /**
     * Capitalised like its method GetSupplyInfo; observers must use this exact name.
     */
    public MutableLiveData<ShopDetailBean> GetSupplyInfo = new MutableLiveData<>();
    public MutableLiveData<List<ProductEntity>> getSupplyProductList = new MutableLiveData<>();
    public MutableLiveData<QuickOrderEntity> getQuickOrder = new MutableLiveData<>();
    public MutableLiveData<GreenPriceBean> getDashangInfo = new MutableLiveData<>();

    public ShopViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Skips null or empty messages, so a failure without server text shows no toast.
     */
    private static void tell(String info) {
        if (!TextUtils.isEmpty(info)) {
            ToastUtil.showToast(info);
        }
    }

    public void getBrandList(Map params) {
        // Every callback here passes true as the second argument, unlike MibeTecViewModel's false.
        mRepository.getBrandList(params, new ApiNetResponse<PageData<BrandBean>>(this, true) {
            @Override
            public void onSuccess(PageData<BrandBean> obj) {
                getBrandList.setValue(obj);
            }

            @Override
            public void onFaile(String errorMsg, PageData<BrandBean> obj, Throwable throwable) {
                // onFaile is overridden without calling super, so tell replaces the base's own
                // failure handling.
                tell(errorMsg);
                getBrandList.setValue(null);
            }
        });
    }

    public void GetSupplyInfo(Map params) {
        mRepository.getSupplyInfo(params, new ApiNetResponse<ShopDetailBean>(this, true) {
            @Override
            public void onSuccess(ShopDetailBean obj) {
                GetSupplyInfo.setValue(obj);
            }

            @Override
            public void onFaile(String errorMsg, ShopDetailBean obj, Throwable throwable) {
                // Only the toast: the field keeps its previous value, so observers see no sign of
                // the failure.
                tell(errorMsg);
            }
        });
    }

    /**
     * The shop's products (params uid, keyword).
     */
    public void getSupplyProductList(Map params) {
        mRepository.getSupplyProductList(params, new ApiNetResponse<PageData<ProductEntity>>(this, true) {
            @Override
            public void onSuccess(PageData<ProductEntity> obj) {
                // A null page or a null data list becomes an empty list, so observers never
                // receive null from this method.
                getSupplyProductList.setValue(obj == null || obj.getData() == null ? new ArrayList<>() : obj.getData());
            }

            @Override
            public void onFaile(String errorMsg, PageData<ProductEntity> obj, Throwable throwable) {
                tell(errorMsg);
                // Failure also yields an empty list, which observers cannot tell apart from a shop
                // with no products.
                getSupplyProductList.setValue(new ArrayList<>());
            }
        });
    }

    public void getQuickOrder(Map params) {
        mRepository.getQuickOrder(params, new ApiNetResponse<QuickOrderEntity>(this, true) {
            @Override
            public void onSuccess(QuickOrderEntity obj) {
                getQuickOrder.setValue(obj);
            }

            @Override
            public void onFaile(String errorMsg, QuickOrderEntity obj, Throwable throwable) {
                tell(errorMsg);
                getQuickOrder.setValue(null);
            }
        });
    }

    /**
     * The tip settings of the shop uid: its fixed ratio and the green price.
     */
    public void getDashangInfo(String uid) {
        // Builds its single uid parameter itself, unlike the other methods, which take the
        // caller's map.
        Map<String, Object> params = new TreeMap<>();
        params.put("uid", uid);
        // No onFaile override: on failure only the default handling runs, and the field keeps its
        // previous value.
        mRepository.getDashangInfo(params, new ApiNetResponse<GreenPriceBean>(this, true) {
            @Override
            public void onSuccess(GreenPriceBean obj) {
                getDashangInfo.setValue(obj);
            }
        });
    }
}
