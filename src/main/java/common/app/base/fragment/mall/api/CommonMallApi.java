/*
 * Wraps one Retrofit service and forwards each call's form parameters to the matching POST path,
 * passing the resulting Observable through onMain. Nothing is sent until a caller subscribes, and
 * the answer comes back as a BaseEntity whose untyped data the caller must interpret.
 */
package common.app.base.fragment.mall.api;

import common.app.base.fragment.mall.model.BaseEntity;
import common.app.base.model.http.config.HttpMethods;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Untyped requests that several areas share; each answer arrives on the main thread.
 */
public class CommonMallApi {
    /**
     * Built when the object is constructed, so each new CommonMallApi calls
     * HttpMethods.getInstance().create again for its own service.
     */
    private final CommonMallService mService = HttpMethods.getInstance().create(CommonMallService.class);

    public interface CommonMallService {
        @POST("basic/config/GetShopConfig")
        @FormUrlEncoded
        Observable<BaseEntity> getShopConfig(@FieldMap Map<String, Object> params);

        @POST("basic/zoning/Lists")
        @FormUrlEncoded
        Observable<BaseEntity> getZoning(@FieldMap Map<String, Object> params);

        @POST("basic/product/GetLookInfo")
        @FormUrlEncoded
        Observable<BaseEntity> getLookInfo(@FieldMap Map<String, Object> params);

        @POST("basic/active/GetActive")
        @FormUrlEncoded
        Observable<BaseEntity> getActive(@FieldMap Map<String, Object> params);

        @POST("user/money/GetRechargeInfo")
        @FormUrlEncoded
        Observable<BaseEntity> GetRechargeInfo(@FieldMap Map<String, Object> params);

        @POST("user/money/Collect")
        @FormUrlEncoded
        Observable<BaseEntity> postCollect(@FieldMap Map<String, Object> params);
    }

    /**
     * subscribeOn runs the network call on the io scheduler, and observeOn hands values and errors
     * to the main thread, so subscribers can update views directly without switching threads.
     */
    private static <T> Observable<T> onMain(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseEntity> getShopConfig(Map<String, Object> params) {
        return onMain(mService.getShopConfig(params));
    }

    public Observable<BaseEntity> getZoning(Map<String, Object> params) {
        return onMain(mService.getZoning(params));
    }

    /** The user's browse task: {can_tan, can_red, look_num, look_task_num}. */
    public Observable<BaseEntity> getLookInfo(Map<String, Object> params) {
        return onMain(mService.getLookInfo(params));
    }

    public Observable<BaseEntity> getActive(Map<String, Object> params) {
        return onMain(mService.getActive(params));
    }

    public Observable<BaseEntity> GetRechargeInfo(Map<String, Object> params) {
        return onMain(mService.GetRechargeInfo(params));
    }

    public Observable<BaseEntity> postCollect(Map<String, Object> params) {
        return onMain(mService.postCollect(params));
    }
}
