/*
 * Wraps mall endpoints of a Retrofit service into RxJava Observables that subscribe on the io
 * scheduler. Every method first passes the caller's parameters through RequestHelper.getMapParem.
 * The typed methods go through getBaseData, which calls one generic service method with a relative
 * url and lets RequstData.parseData decode the body against a Gson type token. The others call a
 * dedicated MallService method and return a raw BaseEntity. Callers pick the thread they observe
 * on.
 */
package com.shop.app.base.fragment.mall.api;

import com.google.gson.reflect.TypeToken;
import com.shop.app.base.fragment.mall.model.BaseMall;
import com.shop.app.base.fragment.mall.model.BaseProductEntity;
import com.shop.app.mall.bean.BasePopBean;
import com.shop.app.mall.bean.BusinessBean;
import com.shop.app.mall.bean.POPBean;
import com.shop.app.mall.bean.ShaixuanPopBean;

import common.app.base.fragment.mall.api.RequestHelper;
import common.app.base.fragment.mall.model.BaseEntity;
import common.app.base.fragment.mall.model.NavBean;
import common.app.base.fragment.mall.model.NoticeBean;
import common.app.base.model.http.config.HttpMethods;
import common.app.im.model.base.RequstData;
import common.app.im.model.base.ResponseBody;
import common.app.mall.bean.BaseAdverEntity;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class MallApi {
    /**
     * Created from the shared Retrofit instance, so the base url and client come from HttpMethods.
     */
    private MallService mService;
    /**
     * Turns the caller's parameters into the map that is actually sent.
     */
    private  RequestHelper mHelp;

    public MallApi(){
        mHelp = new RequestHelper();
        mService = HttpMethods.getInstance().getRetrofit().create(MallService.class);
    }

    /**
     * Generic path: the request goes to the given relative url and the response is decoded into
     * type. T is not checked against type, so a caller who picks a T that does not match type gets
     * a ClassCastException when the value is used. Raw, so the typed calls' chained
     * subscribeOn keeps their declared type (with "<T> Observable<T>" T became Object there).
     */
    public Observable getBaseData(Map<String, Object> parem, String url, Type type) {
        // The helper's map, not the caller's, is both sent and passed to parseData.
        Map<String, Object> map = mHelp.getMapParem(parem);
        return RequstData.parseData(mService.getData(url, map), map, url, type);
    }

    public Observable<ResponseBody<BaseProductEntity>> getProductList(Map<String, Object> parem) {
        // The anonymous TypeToken subclass keeps the generic argument at runtime. This lets Gson
        // build a ResponseBody of BaseProductEntity instead of a plain map.
        Type type = new TypeToken<ResponseBody<BaseProductEntity>>() {}.getType();
        // subscribeOn is applied here, so the request runs on io whichever thread subscribes. The
        // url is relative to the Retrofit base.
        return getBaseData(parem, "basic/product/Listss", type).subscribeOn(Schedulers.io());
    }

    /**
     * 商城-商家 筛选属性  basic/product/GetCategoryPropertySearchConditions
     */
    public Observable<ResponseBody<ShaixuanPopBean>> loadCategoryProperty(Map<String, Object> parem) {
        Type type = new TypeToken<ResponseBody<ShaixuanPopBean>>() {
        }.getType();
        // The filter properties for a category come back decoded into ShaixuanPopBean.
        return getBaseData(parem, "basic/product/GetCategoryPropertySearchConditions", type).subscribeOn(Schedulers.io());
    }

    /**
     * 商品 商家分类获取 'basic/nav/Lists'
     */
    public Observable<ResponseBody<List<NavBean>>> getNavList(Map<String, Object> parem) {
        // The list type survives inside the token, so each element is decoded as a NavBean.
        Type type = new TypeToken<ResponseBody<List<NavBean>>>() {
        }.getType();
        return getBaseData(parem, "basic/nav/Lists", type).subscribeOn(Schedulers.io());
    }

    /**
     * 获取广告 basic/atvert/Lists
     */
    public Observable<ResponseBody<BaseAdverEntity>> getAdvertList(Map<String, Object> parem) {
        Type type = new TypeToken<ResponseBody<BaseAdverEntity>>() {
        }.getType();
        // Same generic path. Only the url and the decoded type change from method to method.
        return getBaseData(parem, "basic/atvert/Lists", type).subscribeOn(Schedulers.io());
    }

    /**
     * 获取快报 basic/notice/Lists
     */
    public Observable<ResponseBody<NoticeBean>> getNoticeList(Map<String, Object> parem) {
        Type type = new TypeToken<ResponseBody<NoticeBean>>() {
        }.getType();
        return getBaseData(parem, "basic/notice/Lists", type).subscribeOn(Schedulers.io());
    }

    /**
     * 省市县 basic/area/GetChildArea
     */
    public Observable<ResponseBody<List<POPBean>>> getChildArea(Map<String, Object> parem) {
        Type type = new TypeToken<ResponseBody<List<POPBean>>>() {
        }.getType();
        // Each call returns the child areas for the parameters given, as a list of POPBean.
        return getBaseData(parem, "basic/area/GetChildArea", type).subscribeOn(Schedulers.io());
    }

    /**
     * 商家 supply/supply/Lists
     */
    public Observable<ResponseBody<BusinessBean>> getSupplyList(Map<String, Object> parem) {
        Type type = new TypeToken<ResponseBody<BusinessBean>>() {
        }.getType();
        return getBaseData(parem, "supply/supply/Lists", type).subscribeOn(Schedulers.io());
    }

    /**
     * 行业筛选 basic/industry/Lists
     */
    public Observable<ResponseBody<BasePopBean<POPBean>>> getIndustryList(Map<String, Object> parem) {
        // The nested generic BasePopBean of POPBean is kept whole in the token, so both levels
        // decode to real types.
        Type type = new TypeToken<ResponseBody<BasePopBean<POPBean>>>() {
        }.getType();
        return getBaseData(parem, "basic/industry/Lists", type).subscribeOn(Schedulers.io());
    }

    /**
     * 商家 和 商品 basic/product/IndexTwo
     */
    public Observable<ResponseBody<BaseMall>> getMallList2(Map<String, Object> parem) {
        Type type = new TypeToken<ResponseBody<BaseMall>>() {
        }.getType();
        // Fetches shops and products together, decoded into BaseMall.
        return getBaseData(parem, "basic/product/IndexTwo", type).subscribeOn(Schedulers.io());
    }

    /**
     * 商家首页
     */
    public Observable<BaseEntity> getSupplyIndex(Map<String, Object> parem) {
        // This is the untyped path. There is no parseData step, and the caller reads BaseEntity
        // and converts its data itself.
        Map<String, Object> map = mHelp.getMapParem(parem);
        return mService.getSupplyIndex(map).subscribeOn(Schedulers.io());
    }

    /**
     * 获取谁看过我
     */
    public Observable<BaseEntity> postLook(Map<String, Object> parem) {
        Map<String, Object> map = mHelp.getMapParem(parem);
        // Same pattern: the helper's map goes to a dedicated service method, and the call runs on
        // io.
        return mService.postLook(map).subscribeOn(Schedulers.io());
    }

    /**
     * 获取签名
     */
    public Observable<BaseEntity> postSignLook(Map<String, Object> parem) {
        Map<String, Object> map = mHelp.getMapParem(parem);
        return mService.postSignLook(map).subscribeOn(Schedulers.io());
    }
    /**
     * getCategoryList and getCategoryLists call different service methods: the top categories and
     * the sub-categories of one category.
     */
    public Observable<BaseEntity> getCategoryList(Map<String, Object> parem) {
        Map<String, Object> map = mHelp.getMapParem(parem);
        // Both category calls send the helper's map unchanged and run on io.
        return mService.getCategoryList(map).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getCategoryLists(Map<String, Object> parem) {
        Map<String, Object> map = mHelp.getMapParem(parem);
        return mService.getCategoryLists(map).subscribeOn(Schedulers.io());
    }

    /**
     * 寻商机 及 商家店铺收藏
     */
    public Observable<BaseEntity> setFavorite(Map<String, Object> parem) {
        Map<String, Object> map = mHelp.getMapParem(parem);
        // setFavorite and delFavorite take the same kind of parameters and differ only in the
        // service method called.
        return mService.setFavorite(map).subscribeOn(Schedulers.io());
    }

    /**
     * 寻商机 及 商家店铺取消关注
     */
    public Observable<BaseEntity> delFavorite(Map<String, Object> parem) {
        Map<String, Object> map = mHelp.getMapParem(parem);
        return mService.delFavorite(map).subscribeOn(Schedulers.io());
    }

    /**
     * 根据不同体验类型 获取价格
     */
    public Observable<BaseEntity> getPriceByType(Map<String, Object> parem) {
        Map<String, Object> map = mHelp.getMapParem(parem);
        // The price returned depends on the type carried in the caller's parameters.
        return mService.getPriceByType(map).subscribeOn(Schedulers.io());
    }

    /**
     * 获取用户二维码
     */
    public Observable<BaseEntity> getUserQrcode(Map<String, Object> parem) {
        Map<String, Object> map = mHelp.getMapParem(parem);
        // The user and business QR code calls each hit their own service method, with no local
        // decoding.
        return mService.getUserQrcode(map).subscribeOn(Schedulers.io());
    }

    /**
     * 获取商家二维码
     */
    public Observable<BaseEntity> getBusinessQrcode(Map<String, Object> parem) {
        Map<String, Object> map = mHelp.getMapParem(parem);
        return mService.getBusinessQrcode(map).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getUserQuickOrderList(Map<String, Object> parem) {
        Map<String, Object> map = mHelp.getMapParem(parem);
        // Returns the quick order list as a raw BaseEntity for the caller to convert.
        return mService.getUserQuickOrderList(map).subscribeOn(Schedulers.io());
    }

    /**
     * 秒杀信息
     */
    public Observable<BaseEntity> getMiaosha(Map<String, Object> parem) {
        Map<String, Object> map = mHelp.getMapParem(parem);
        return mService.getMiaosha(map).subscribeOn(Schedulers.io());
    }

    /**
     * 获取团购商品
     */
    public Observable<BaseEntity> getTuangou(Map<String, Object> parem) {
        Map<String, Object> map = mHelp.getMapParem(parem);
        return mService.getTuangou(map).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getActive(Map<String, Object> parem) {
        Map<String, Object> map = mHelp.getMapParem(parem);
        // Like the other untyped calls, nothing here checks the response status. That is left to
        // the subscriber.
        return mService.getActive(map).subscribeOn(Schedulers.io());
    }

    /**
     * 商家分红 信息
     */
    public Observable<BaseEntity> getSupplyBonusInfo(Map<String, Object> parem) {
        Map<String, Object> map = mHelp.getMapParem(parem);
        // The bonus info and record calls both pass through the helper map before reaching the
        // service.
        return mService.getSupplyBonusInfo(map).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getSupplyElevRecordes(Map<String, Object> parem) {
        Map<String, Object> map = mHelp.getMapParem(parem);
        return mService.getSupplyElevRecordes(map).subscribeOn(Schedulers.io());
    }
    public Observable<BaseEntity> getInvoice(Map<String, Object> parem) {
        Map<String, Object> map = mHelp.getMapParem(parem);
        // This calls getInvoiceHis on the service, so the public method name differs from the
        // service method it uses.
        return mService.getInvoiceHis(map).subscribeOn(Schedulers.io());
    }
    public Observable<BaseEntity> sendOrderInvoice(Map<String, Object> parem) {
        Map<String, Object> map = mHelp.getMapParem(parem);
        // Sends the invoice request for an order with whatever fields the caller puts in the map.
        return mService.sendOrderInvoice(map).subscribeOn(Schedulers.io());
    }
    public Observable<BaseEntity> getOrderInvoiceDetil(Map<String, Object> parem) {
        Map<String, Object> map = mHelp.getMapParem(parem);
        // Fetches one order's invoice detail. The spelling of the method name matches the service
        // method it calls.
        return mService.getOrderInvoiceDetil(map).subscribeOn(Schedulers.io());
    }
}
