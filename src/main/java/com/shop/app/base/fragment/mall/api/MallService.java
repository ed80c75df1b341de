package com.shop.app.base.fragment.mall.api;

import common.app.base.fragment.mall.model.BaseEntity;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The mall's requests (form POSTs under the API base). getData posts to any path and leaves the
 * answer raw for MallApi to decode.
 */
public interface MallService {

    @POST
    @FormUrlEncoded
    Observable<ResponseBody> getData(@Url String url, @FieldMap Map<String, Object> params);

    @POST("supply/supply/Index")
    @FormUrlEncoded
    Observable<BaseEntity> getSupplyIndex(@FieldMap Map<String, Object> params);

    @POST("basic/product/Look")
    @FormUrlEncoded
    Observable<BaseEntity> postLook(@FieldMap Map<String, Object> params);

    @POST("basic/product/LookReward")
    @FormUrlEncoded
    Observable<BaseEntity> postSignLook(@FieldMap Map<String, Object> params);

    @POST("basic/category/Lists")
    @FormUrlEncoded
    Observable<BaseEntity> getCategoryList(@FieldMap Map<String, Object> params);

    @POST("basic/category/GetCategoryLists")
    @FormUrlEncoded
    Observable<BaseEntity> getCategoryLists(@FieldMap Map<String, Object> params);

    @POST("user/favorite/Insert")
    @FormUrlEncoded
    Observable<BaseEntity> setFavorite(@FieldMap Map<String, Object> params);

    @POST("user/favorite/Delete")
    @FormUrlEncoded
    Observable<BaseEntity> delFavorite(@FieldMap Map<String, Object> params);

    @POST("basic/product/GetPriceByType")
    @FormUrlEncoded
    Observable<BaseEntity> getPriceByType(@FieldMap Map<String, Object> params);

    @POST("user/user/GetQrcode")
    @FormUrlEncoded
    Observable<BaseEntity> getUserQrcode(@FieldMap Map<String, Object> params);

    @POST("supply/supply/GetQrcode")
    @FormUrlEncoded
    Observable<BaseEntity> getBusinessQrcode(@FieldMap Map<String, Object> params);

    @POST("user/quickorder/GetQuickOrderList")
    @FormUrlEncoded
    Observable<BaseEntity> getUserQuickOrderList(@FieldMap Map<String, Object> params);

    @POST("basic/miaosha/Lists")
    @FormUrlEncoded
    Observable<BaseEntity> getMiaosha(@FieldMap Map<String, Object> params);

    @POST("basic/tuangou/Lists")
    @FormUrlEncoded
    Observable<BaseEntity> getTuangou(@FieldMap Map<String, Object> params);

    @POST("basic/active/GetActive")
    @FormUrlEncoded
    Observable<BaseEntity> getActive(@FieldMap Map<String, Object> params);

    @POST("supply/bonus/Info")
    @FormUrlEncoded
    Observable<BaseEntity> getSupplyBonusInfo(@FieldMap Map<String, Object> params);

    @POST("supply/bonus/Lists")
    @FormUrlEncoded
    Observable<BaseEntity> getSupplyElevRecordes(@FieldMap Map<String, Object> params);

    @POST("user/invoice/Lists")
    @FormUrlEncoded
    Observable<BaseEntity> getInvoiceHis(@FieldMap Map<String, Object> params);

    @POST("user/invoice/Insert")
    @FormUrlEncoded
    Observable<BaseEntity> sendOrderInvoice(@FieldMap Map<String, Object> params);

    @POST("user/invoice/Detail")
    @FormUrlEncoded
    Observable<BaseEntity> getOrderInvoiceDetil(@FieldMap Map<String, Object> params);
}
