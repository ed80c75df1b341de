/*
 * Most methods only name a server path and pass the params and typed callback to toRequestApi from
 * HttpDataRepositoryBase. getOrderDetail works differently. It builds an OkHttp form POST itself,
 * parses the whole Result through send, and turns both answers and errors into a single Consumer
 * call. Its caller therefore checks the Result instead of getting a separate failure callback.
 */
package com.shop.app.model;

import com.shop.app.mall.bean.ConfirmOrderBean;
import com.shop.app.mall.bean.QuanBean;
import com.shop.app.mall.bean.SinceBean;
import com.shop.app.my.beans.AddressBean;
import com.shop.app.pojo.Order;

import common.app.base.model.http.HttpDataRepositoryBase;
import common.app.base.model.http.bean.Result;
import common.app.base.model.http.callback.ApiNetResponse;
import common.app.base.model.http.config.HttpMethods;

import com.google.gson.reflect.TypeToken;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * The mall's order calls: preview, coupons, addresses, pickup points, submit and order detail.
 */
public class MallDataRepository extends HttpDataRepositoryBase {
    /**
     * volatile, so the double-checked lock in getInstance shows other threads a fully built
     * instance.
     */
    private static volatile MallDataRepository instance;

    public static MallDataRepository getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads from each creating one.
        if (instance == null) {
            synchronized (MallDataRepository.class) {
                if (instance == null) {
                    instance = new MallDataRepository();
                }
            }
        }
        return instance;
    }

    public void confirmOrder(Map<String, Object> params, ApiNetResponse<ConfirmOrderBean> callback) {
        toRequestApi("order/order/ConfirmOrder", params, callback);
    }

    public void getQuanList(Map<String, Object> params, ApiNetResponse<List<QuanBean>> callback) {
        toRequestApi("order/coupon/UsableList", params, callback);
    }

    public void getDefaultAddr(ApiNetResponse<AddressBean> callback) {
        // An empty TreeMap: these address calls send no parameters of their own.
        toRequestApi("user/address/GetDefault", new TreeMap<>(), callback);
    }

    public void getAddr(String id, ApiNetResponse<AddressBean> callback) {
        // Only the address id is sent.
        Map<String, Object> params = new TreeMap<>();
        params.put("id", id);
        toRequestApi("user/address/Detail", params, callback);
    }

    public void getAddrList(ApiNetResponse<List<AddressBean>> callback) {
        toRequestApi("user/address/Lists", new TreeMap<>(), callback);
    }

    public void getSinceList(Map<String, Object> params, ApiNetResponse<List<SinceBean>> callback) {
        toRequestApi("order/ziti/Lists", params, callback);
    }

    public void submitOrder(Map<String, Object> params, ApiNetResponse<String> callback) {
        toRequestApi("order/order/SubmitOrder", params, callback);
    }

    /**
     * One order with its products; isSupply "1" reads it as the seller. A failed request arrives
     * as a Result whose info says why.
     */
    public void getOrderDetail(String orderId, String isSupply, Consumer<Result<Order.OrderDetail>> callback) {
        // A form-encoded POST with id and is_supply. FormBody.Builder.add rejects null values, so
        // a null orderId or isSupply fails here.
        FormBody body = new FormBody.Builder().add("id", orderId).add("is_supply", isSupply).build();
        Request request = new Request.Builder().url(HttpMethods.BASE_URL + "order/order/Detail").post(body).build();
        // The anonymous TypeToken subclass keeps the generic type Result<Order.OrderDetail> at
        // runtime, so Gson parses the body into it.
        Type type = new TypeToken<Result<Order.OrderDetail>>() {
        }.getType();
        send(request, type, new ApiNetResponse<Result<Order.OrderDetail>>(this) {
            @Override
            public void onSuccess(Result<Order.OrderDetail> obj) {
                accept(callback, obj);
            }

            @Override
            public void onError(Throwable e) {
                // Errors become a Result built from 0 and the exception message. String.valueOf
                // turns a null message into the text "null" instead of failing.
                accept(callback, new Result<>(0, String.valueOf(e.getMessage())));
            }
        }, false);
    }

    /**
     * RxJava's Consumer.accept declares throws Exception. This wraps anything thrown as unchecked,
     * so an exception from the caller's consumer is raised inside the response callback.
     */
    private static <T> void accept(Consumer<Result<T>> callback, Result<T> result) {
        try {
            callback.accept(result);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
