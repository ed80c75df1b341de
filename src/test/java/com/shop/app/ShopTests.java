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

    /**
     * Runs the steps with the app's requests on the calling thread, so their answers wait on the
     * main looper, then idles it.
     */
    public static void answersOnTheMainLooper(Runnable steps) {
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(s -> io.reactivex.schedulers.Schedulers.trampoline());
        try {
            steps.run();
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        } finally {
            io.reactivex.plugins.RxJavaPlugins.reset();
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
