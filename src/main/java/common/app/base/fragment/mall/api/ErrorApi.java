/*
 * Wraps a Retrofit service for reports sent to the server: two form POSTs and two multipart
 * uploads. Each public method only adds subscribeOn(Schedulers.io()) with no observeOn, so results
 * and errors reach the subscriber on an io thread, and a subscriber that updates views must switch
 * threads itself.
 */
package common.app.base.fragment.mall.api;

import java.util.List;
import java.util.Map;

import common.app.base.fragment.mall.model.BaseEntity;
import common.app.base.model.http.config.HttpMethods;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * Error reports, pings, log files and feedback sent to the server; every call runs on the io
 * scheduler.
 */
public class ErrorApi {
    private final ErrorService mService = HttpMethods.getInstance().create(ErrorService.class);

    public interface ErrorService {
        @POST("basic/error/Push")
        @FormUrlEncoded
        Observable<BaseEntity> pushError(@FieldMap Map<String, Object> params);

        @POST("basic/error/Ping")
        @FormUrlEncoded
        Observable<BaseEntity> pushPing(@FieldMap Map<String, Object> params);

        /**
         * Each MultipartBody.Part in the list becomes one part of the request body, file or field
         * as the caller built it.
         */
        @Multipart
        @POST("basic/error/UploadXml")
        Observable<BaseEntity> upDateFile(@Part List<MultipartBody.Part> parts);

        /**
         * Text fields go through the PartMap, one part per key, and pictures through the list of
         * parts; both travel in one request.
         */
        @Multipart
        @POST("basic/feedback/Upload")
        Observable<BaseEntity> upFeed(@PartMap Map<String, RequestBody> fields, @Part List<MultipartBody.Part> images);
    }

    public Observable<BaseEntity> pushError(Map<String, Object> params) {
        return mService.pushError(params).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> pushPing(Map<String, Object> params) {
        return mService.pushPing(params).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> upDateFile(List<MultipartBody.Part> parts) {
        return mService.upDateFile(parts).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> upFeed(Map<String, RequestBody> fields, List<MultipartBody.Part> images) {
        return mService.upFeed(fields, images).subscribeOn(Schedulers.io());
    }
}
