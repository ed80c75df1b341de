/*
 * Runs the confirm-order screen's server calls through the MallDataRepository singleton and
 * reports every result by setting one shared LiveData. Each public method builds its parameters
 * and starts a call, and its callback wraps the result in an EventData whose tag names the call.
 * An observer must therefore switch on the tag to know which answer arrived. While the observer is
 * inactive, only the latest value is delivered, so an earlier answer can be lost. Empty string
 * arguments are left out of the parameter maps.
 */
package com.shop.app.mall.confirmorder.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.shop.app.mall.bean.ConfirmOrderBean;
import com.shop.app.mall.bean.QuanBean;
import com.shop.app.model.MallDataRepository;
import com.shop.app.my.beans.AddressBean;

import common.app.base.model.EventData;
import common.app.base.model.http.callback.ApiNetResponse;
import common.app.mvvm.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The confirm-order screen's calls. Every answer arrives in getData() as an EventData tagged
 * create_order, get_quanlist, get_defaultaddr, get_addrdata or submit_order; a failure has status 0
 * and the server's reason in info.
 */
public class ConfirmOrderViewModel extends BaseViewModel {
    /**
     * Shared by all five calls; each callback overwrites the previous value.
     */
    private final MutableLiveData<EventData> data = new MutableLiveData<>();
    private final MallDataRepository mRepository = MallDataRepository.getInstance();

    public ConfirmOrderViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<EventData> getData() {
        return data;
    }

    /**
     * The preview of an order: types 0, 2 and 3 name product-ext ids and counts, the others a
     * wholesale product and its specifications.
     */
    public void createOrder(int type, String ext, String productId, String addressId, String nums, String extIds) {
        // A TreeMap keeps the keys sorted, so whatever reads the map sees them in the same order
        // on every call.
        Map<String, Object> params = new TreeMap<>();
        // type is always sent; the other five only when non-empty, so a wholesale preview with
        // empty ext_ids simply has no such key.
        params.put("type", type);
        putIfSet(params, "ext", ext);
        putIfSet(params, "id", productId);
        putIfSet(params, "address_id", addressId);
        putIfSet(params, "nums", nums);
        putIfSet(params, "ext_ids", extIds);
        // Both branches set the same LiveData: status 1 carries the bean, and status 0 carries
        // whatever bean the failure had, with the error text in info.
        mRepository.confirmOrder(params, new ApiNetResponse<ConfirmOrderBean>(this, false) {
            @Override
            public void onSuccess(ConfirmOrderBean obj) {
                data.setValue(new EventData("create_order", 1, obj));
            }

            @Override
            public void onFaile(String errorMsg, ConfirmOrderBean obj, Throwable throwable) {
                EventData event = new EventData("create_order", 0, obj);
                event.info = errorMsg;
                data.setValue(event);
            }
        });
    }

    public void getQuanList(String sellPriceTotal, String extIds) {
        Map<String, Object> params = new TreeMap<>();
        // With both arguments empty the call still goes out, with an empty map.
        putIfSet(params, "sell_price_total", sellPriceTotal);
        putIfSet(params, "ext_ids", extIds);
        mRepository.getQuanList(params, new ApiNetResponse<List<QuanBean>>(this, false) {
            @Override
            public void onSuccess(List<QuanBean> obj) {
                // A null coupon list becomes an empty one, so an observer of a success can iterate
                // without a null check.
                data.setValue(new EventData("get_quanlist", 1, obj == null ? new ArrayList<QuanBean>() : obj));
            }

            @Override
            public void onFaile(String errorMsg, List<QuanBean> obj, Throwable throwable) {
                EventData event = new EventData("get_quanlist", 0, obj);
                event.info = errorMsg;
                data.setValue(event);
            }
        });
    }

    /**
     * The user's default address; when there is none the data is false.
     */
    public void getDefaultAddr() {
        mRepository.getDefaultAddr(new ApiNetResponse<AddressBean>(this, false) {
            @Override
            public void onSuccess(AddressBean obj) {
                // No address arrives as Boolean.FALSE rather than null, so the observer must check
                // the data's type before casting it to AddressBean.
                data.setValue(new EventData("get_defaultaddr", 1, obj == null ? Boolean.FALSE : obj));
            }

            @Override
            public void onFaile(String errorMsg, AddressBean obj, Throwable throwable) {
                EventData event = new EventData("get_defaultaddr", 0, obj);
                event.info = errorMsg;
                data.setValue(event);
            }
        });
    }

    public void getAddrData(String addressId) {
        // addressId is passed on unchecked, empty or null included.
        mRepository.getAddr(addressId, new ApiNetResponse<AddressBean>(this, false) {
            @Override
            public void onSuccess(AddressBean obj) {
                // Unlike getDefaultAddr, a null address is passed on as is.
                data.setValue(new EventData("get_addrdata", 1, obj));
            }

            @Override
            public void onFaile(String errorMsg, AddressBean obj, Throwable throwable) {
                EventData event = new EventData("get_addrdata", 0, obj);
                event.info = errorMsg;
                data.setValue(event);
            }
        });
    }

    /**
     * Creates the order; the data is its id.
     */
    public void submitOrder(Map<String, Object> params) {
        // The caller builds the whole map, and nothing is filtered here, so empty values are sent
        // as they are.
        mRepository.submitOrder(params, new ApiNetResponse<String>(this, false) {
            @Override
            public void onSuccess(String obj) {
                data.setValue(new EventData("submit_order", 1, obj));
            }

            @Override
            public void onFaile(String errorMsg, String obj, Throwable throwable) {
                EventData event = new EventData("submit_order", 0, obj);
                event.info = errorMsg;
                data.setValue(event);
            }
        });
    }

    private static void putIfSet(Map<String, Object> params, String key, String value) {
        // TextUtils.isEmpty is true for both null and "", so both are skipped; putIfSet(p, "nums",
        // "") leaves p without nums.
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }
}
