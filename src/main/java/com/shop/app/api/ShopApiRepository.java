/*
 * Routes the shop screens' requests to server paths. Each method hands its parameter map and typed
 * callback to toRequestApi, which makes the call. One instance is created lazily by getInstance;
 * ShopViewModel is its caller here. The maps are raw, so parameter names and value types are not
 * checked by the compiler.
 */
package com.shop.app.api;

import com.shop.app.mall.bean.BrandBean;
import com.shop.app.mall.bean.ShopDetailBean;

import common.app.base.fragment.mall.model.ProductEntity;
import common.app.base.model.http.HttpDataRepositoryBase;
import common.app.base.model.http.bean.PageData;
import common.app.base.model.http.callback.ApiNetResponse;
import common.app.mall.bean.QuickOrderEntity;
import common.app.my.beans.GreenPriceBean;

import java.util.Map;

/**
 * The shop requests: brands, a shop's info and products, quick orders and the tip settings.
 */
public class ShopApiRepository extends HttpDataRepositoryBase {
    /**
     * volatile, so a thread that reads instance outside the lock sees a fully constructed object.
     */
    private static volatile ShopApiRepository instance;

    /**
     * Package-private instance fields rather than static constants; each request method reads its
     * own path from them.
     */
    String BRAND_LIST = "basic/brand/Lists";
    String SUPPLY_INFO = "supply/supply/GetSupplyInfo";
    String SUPPLY_PRODUCTS = "supply/supply/ProductLists";
    String QUICK_ORDER = "user/quickorder/Insert";
    String DASHANG_INFO = "own/supply/Info";

    public static ShopApiRepository getInstance() {
        // Double-checked locking: once the instance exists, the outer check skips the lock. The
        // inner check stops two threads that both passed the outer check from each creating an
        // instance.
        if (instance == null) {
            synchronized (ShopApiRepository.class) {
                if (instance == null) {
                    instance = new ShopApiRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Brands arrive as a PageData page, as do the shop's products.
     */
    public void getBrandList(Map params, ApiNetResponse<PageData<BrandBean>> callback) {
        toRequestApi(BRAND_LIST, params, callback);
    }

    public void getSupplyInfo(Map params, ApiNetResponse<ShopDetailBean> callback) {
        toRequestApi(SUPPLY_INFO, params, callback);
    }

    public void getSupplyProductList(Map params, ApiNetResponse<PageData<ProductEntity>> callback) {
        toRequestApi(SUPPLY_PRODUCTS, params, callback);
    }

    /**
     * The path is an insert request, so each call submits a quick order rather than only reading
     * one.
     */
    public void getQuickOrder(Map params, ApiNetResponse<QuickOrderEntity> callback) {
        toRequestApi(QUICK_ORDER, params, callback);
    }

    public void getDashangInfo(Map params, ApiNetResponse<GreenPriceBean> callback) {
        toRequestApi(DASHANG_INFO, params, callback);
    }
}
