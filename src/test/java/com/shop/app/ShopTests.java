package com.shop.app;

import com.app.TestBackend;
import com.app.model.DataRepository;
import com.shop.app.model.MallDataRepository;

import common.app.AppApplication;
import common.app.base.model.http.callback.ApiNetResponse;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Helpers of the ordering tests: log in as test/123456 and place an order through the app's calls.
 */
public final class ShopTests {
    private ShopTests() {
    }

    public static void login() {
        TestBackend.start();
        if (AppApplication.getInstance().getAccount() == null) {
            DataRepository.getInstance().login("test", "123456", r -> {
            });
            TestBackend.waitFor(() -> AppApplication.getInstance().getAccount() != null);
        }
    }

    /** Submits an order of the product ids and counts to address 1; its id. */
    public static String order(String extIds, String nums) {
        Map<String, Object> params = new TreeMap<>();
        params.put("op_ids", extIds);
        params.put("num", nums);
        params.put("address_id", "1");
        AtomicReference<String> id = new AtomicReference<>();
        MallDataRepository.getInstance().submitOrder(params, new ApiNetResponse<String>(new Object()) {
            @Override
            public void onSuccess(String obj) {
                id.set(obj);
            }

            @Override
            public void onFaile(String errorMsg, String obj, Throwable throwable) {
                id.set("failed: " + errorMsg);
            }
        });
        TestBackend.waitFor(() -> id.get() != null);
        return id.get();
    }
}
