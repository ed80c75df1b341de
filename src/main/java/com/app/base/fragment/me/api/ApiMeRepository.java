package com.app.base.fragment.me.api;

import com.app.my.beans.MeLogisticsBean;
import com.app.pojo.BaseWalletBean;

import common.app.base.model.EventData;
import common.app.base.model.http.HttpDataRepositoryBase;
import common.app.base.model.http.callback.ApiNetResponse;
import common.app.im.pojo.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The Me tab's requests. Each answer goes to the given bus as EventData with its tag ("userinfo",
 * "walletinfo", "orderinfo", "logistics"): status 1 with the data, else status 0 with the reason.
 */
public class ApiMeRepository extends HttpDataRepositoryBase {
    private static volatile ApiMeRepository instance;

    public static ApiMeRepository getInstance() {
        if (instance == null) {
            synchronized (ApiMeRepository.class) {
                if (instance == null) {
                    instance = new ApiMeRepository();
                }
            }
        }
        return instance;
    }

    public void getUserinfo(MeBusData<EventData> bus) {
        toRequestApi("user/user/getUserInfo", new TreeMap<>(), new BusResponse<UserInfo>(bus, "userinfo") {
        });
    }

    public void getWalletInfo(MeBusData<EventData> bus) {
        toRequestApi("own/user/GetIndex", new TreeMap<>(), new BusResponse<BaseWalletBean>(bus, "walletinfo") {
        });
    }

    /** order_state: the comma-separated states; the answer holds one count per state, in that order. */
    public void getOrderNum(MeBusData<EventData> bus, String order_state) {
        Map<String, Object> map = new TreeMap<>();
        map.put("order_state", order_state);
        toRequestApi("order/order/GetOrderNum", map, new BusResponse<List<Number>>(bus, "orderinfo") {
            @Override
            public void onSuccess(List<Number> obj) {
                // the screen pads this list, so it must be mutable
                super.onSuccess(obj == null ? null : new ArrayList<>(obj));
            }
        });
    }

    public void getLogistics(MeBusData<EventData> bus) {
        toRequestApi("order/order/GetLogistics", new TreeMap<>(), new BusResponse<List<MeLogisticsBean>>(bus, "logistics") {
        });
    }

    private abstract static class BusResponse<T> extends ApiNetResponse<T> {
        private final MeBusData<EventData> bus;
        private final String tag;

        BusResponse(MeBusData<EventData> bus, String tag) {
            super(null);
            this.bus = bus;
            this.tag = tag;
        }

        @Override
        public void onSuccess(T obj) {
            bus.setValue(new EventData(tag, 1, obj));
        }

        @Override
        public void onFaile(String errorMsg, T obj, Throwable throwable) {
            EventData data = new EventData(tag, 0, obj);
            data.info = errorMsg;
            bus.setValue(data);
        }
    }
}
