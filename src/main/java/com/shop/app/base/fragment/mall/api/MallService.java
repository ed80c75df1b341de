package com.shop.app.base.fragment.mall.api;

import java.util.Map;

import common.app.base.fragment.mall.model.BaseEntity;
import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The mall's server paths (form POSTs relative to the API base).
 */
public interface MallService {

    /** Any path; the raw answer is decoded by RequstData. */
    @POST
    @FormUrlEncoded
    Observable<okhttp3.ResponseBody> getData(@Url String url, @FieldMap Map<String, Object> params);

    /** A shop's home: its name and products by category. */
    @POST("supply/supply/Index")
    @FormUrlEncoded
    Observable<BaseEntity> getSupplyIndex(@FieldMap Map<String, Object> params);

    /** Records a product the user viewed (browse task). */
    @POST("basic/product/Look")
    @FormUrlEncoded
    Observable<BaseEntity> postLook(@FieldMap Map<String, Object> params);

    /** The browse task's reward. */
    @POST("basic/product/LookReward")
    @FormUrlEncoded
    Observable<BaseEntity> postSignLook(@FieldMap Map<String, Object> params);

    /** Top categories (limit). */
    @POST("basic/category/Lists")
    @FormUrlEncoded
    Observable<BaseEntity> getCategoryList(@FieldMap Map<String, Object> params);

    /** The sub-categories of a category (category_id). */
    @POST("basic/category/ChildLists")
    @FormUrlEncoded
    Observable<BaseEntity> getCategoryLists(@FieldMap Map<String, Object> params);

    /** Follows a shop or product (fav_type, fav_id). */
    @POST("user/favorite/Add")
    @FormUrlEncoded
    Observable<BaseEntity> setFavorite(@FieldMap Map<String, Object> params);

    /** Unfollows it (fav_type, fav_id). */
    @POST("user/favorite/Delete")
    @FormUrlEncoded
    Observable<BaseEntity> delFavorite(@FieldMap Map<String, Object> params);

    /** A product's price for a buyer type (product_id, type). */
    @POST("basic/product/GetPriceByType")
    @FormUrlEncoded
    Observable<BaseEntity> getPriceByType(@FieldMap Map<String, Object> params);

    /** The user's own QR code. */
    @POST("user/user/GetQrcode")
    @FormUrlEncoded
    Observable<BaseEntity> getUserQrcode(@FieldMap Map<String, Object> params);

    /** A shop's pay QR code (uid). */
    @POST("supply/supply/GetQrcode")
    @FormUrlEncoded
    Observable<BaseEntity> getBusinessQrcode(@FieldMap Map<String, Object> params);

    /** Quick orders paid to the user's shop (page). */
    @POST("supply/quickorder/Lists")
    @FormUrlEncoded
    Observable<BaseEntity> getUserQuickOrderList(@FieldMap Map<String, Object> params);

    /** Flash-sale products (page). */
    @POST("basic/product/Miaosha")
    @FormUrlEncoded
    Observable<BaseEntity> getMiaosha(@FieldMap Map<String, Object> params);

    /** Group-buy products (page). */
    @POST("basic/product/Tuangou")
    @FormUrlEncoded
    Observable<BaseEntity> getTuangou(@FieldMap Map<String, Object> params);

    /** The current activity popup. */
    @POST("basic/active/GetActive")
    @FormUrlEncoded
    Observable<BaseEntity> getActive(@FieldMap Map<String, Object> params);

    /** A shop's bonus totals. */
    @POST("supply/bonus/Info")
    @FormUrlEncoded
    Observable<BaseEntity> getSupplyBonusInfo(@FieldMap Map<String, Object> params);

    /** A shop's bonus records (page). */
    @POST("supply/bonus/Records")
    @FormUrlEncoded
    Observable<BaseEntity> getSupplyElevRecordes(@FieldMap Map<String, Object> params);

    /** The user's invoice requests (page). */
    @POST("user/invoice/Lists")
    @FormUrlEncoded
    Observable<BaseEntity> getInvoiceHis(@FieldMap Map<String, Object> params);

    /** Asks an invoice for an order. */
    @POST("user/invoice/Add")
    @FormUrlEncoded
    Observable<BaseEntity> sendOrderInvoice(@FieldMap Map<String, Object> params);

    /** One invoice request (id). */
    @POST("user/invoice/Detail")
    @FormUrlEncoded
    Observable<BaseEntity> getOrderInvoiceDetil(@FieldMap Map<String, Object> params);
}
