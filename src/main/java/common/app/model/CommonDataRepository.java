package common.app.model;

import common.app.base.model.http.bean.Result;
import common.app.base.model.http.config.HttpMethods;
import common.app.im.pojo.UserInfo;
import common.app.pojo.OrderPayRule;
import common.app.pojo.PayParams;
import common.app.pojo.RechargeWay;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.TreeMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The shared data calls of the base screens (user info, recharge, payments, IM registration).
 * Each result reaches the callback on the main thread; a failed request arrives as a Result with
 * status 0 and the reason.
 */
public class CommonDataRepository {
    private static volatile CommonDataRepository instance;
    private final Service mService = HttpMethods.getInstance().create(Service.class);

    interface Service {
        @POST("user/user/getUserInfo")
        @FormUrlEncoded
        Observable<Result<UserInfo>> getUserInfo(@FieldMap Map<String, Object> param);

        @POST("user/recharge/Add")
        @FormUrlEncoded
        Observable<Result<RechargeWay.RecharRule>> getRecharRule(@FieldMap Map<String, Object> param);

        @POST("user/recharge/Insert")
        @FormUrlEncoded
        Observable<Result<PayParams>> createPayNo(@FieldMap Map<String, Object> param);

        /** Success only when the payment out_trade_no has been paid. */
        @POST("user/pay/GetPayStatus")
        @FormUrlEncoded
        Observable<Result> getPayStatus(@FieldMap Map<String, Object> param);

        /** tname (the order type) and id → the pay rule of that order. */
        @POST("user/pay/GetPrePayConf")
        @FormUrlEncoded
        Observable<Result<OrderPayRule>> getPrePayConf(@FieldMap Map<String, Object> param);

        @POST("user/pay/PayOrder")
        @FormUrlEncoded
        Observable<Result<PayParams>> payOrder(@FieldMap Map<String, Object> param);

        @POST("user/user/CheckImReg")
        @FormUrlEncoded
        Observable<Result> checkImReg(@FieldMap Map<String, Object> param);
    }

    public static CommonDataRepository getInstance() {
        if (instance == null) {
            synchronized (CommonDataRepository.class) {
                if (instance == null) {
                    instance = new CommonDataRepository();
                }
            }
        }
        return instance;
    }

    /** Runs the call off the main thread; the callback hears its Result, or status 0 and the reason. */
    public static <T extends Result> void call(Observable<T> observable, Consumer callback) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback, e -> callback.accept(new Result(0, String.valueOf(e.getMessage()))));
    }

    /** The name/value pairs as sorted form parameters; a null value is left out. */
    public static Map<String, Object> params(String... pairs) {
        Map<String, Object> map = new TreeMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            if (pairs[i + 1] != null) {
                map.put(pairs[i], pairs[i + 1]);
            }
        }
        return map;
    }

    /** The current user's info (uid and token may be null: the session's token is sent anyway). */
    public void getUserInfo(String uid, String token, Consumer<Result<UserInfo>> callback) {
        call(mService.getUserInfo(params("uid", uid, "token", token)), callback);
    }

    public void getRecharRule(Consumer<Result<RechargeWay.RecharRule>> callback) {
        call(mService.getRecharRule(params()), callback);
    }

    public void createPayNo(RechargeWay way, Consumer<Result<PayParams>> callback) {
        call(mService.createPayNo(HttpMethods.getInstance().convertToMap(way)), callback);
    }

    public void getPayStatus(String outTradeNo, Consumer<Result> callback) {
        call(mService.getPayStatus(params("out_trade_no", outTradeNo)), callback);
    }

    public void getPrePayConf(String orderType, String id, Consumer<Result<OrderPayRule>> callback) {
        call(mService.getPrePayConf(params("tname", orderType, "id", id)), callback);
    }

    public void payOrder(Map<String, Object> params, Consumer<Result<PayParams>> callback) {
        call(mService.payOrder(params), callback);
    }

    public void checkImReg(Consumer<Result> callback) {
        call(mService.checkImReg(params()), callback);
    }
}
