/*
 * Maps each JD request to its server path. Every method passes the caller's parameter map and
 * callback unchanged to toRequestApi from HttpDataRepositoryBase. The callback's type parameter
 * names what the answer is parsed into. One instance is created eagerly and shared through
 * getInstance; MibeTecViewModel calls it.
 */
package com.mibetec.app.viewmodel;

import com.mibetec.app.bean.BaseJdProductImgBean;
import com.mibetec.app.bean.JdProductDetailBean;
import com.mibetec.app.bean.JdProductListBean;

import common.app.base.fragment.mall.model.NavBean;
import common.app.base.model.http.HttpDataRepositoryBase;
import common.app.base.model.http.callback.ApiNetResponse;
import common.app.pojo.JdCategoryBean;

import java.util.List;
import java.util.Map;

/**
 * The server calls of the JD pages.
 */
public class JdApiRepository extends HttpDataRepositoryBase {
    /**
     * Paths handed to toRequestApi; they are public, so other classes can read the same paths.
     */
    public static final String NAV_LIST = "basic/nav/Lists";
    public static final String CATEGORIES = "jd/category/Lists";
    public static final String PRODUCT_LIST = "jd/goods/Lists";
    public static final String PRODUCT_DETAIL = "jd/goods/Detail";
    public static final String PRODUCT_DETAIL_IMG = "jd/goods/DetailImg";
    public static final String COUPON_URL = "jd/goods/CouponUrl";
    /**
     * Created when the class loads, so getInstance needs no locking or null check.
     */
    private static final JdApiRepository INSTANCE = new JdApiRepository();

    public static JdApiRepository getInstance() {
        return INSTANCE;
    }

    /**
     * The nav path lies under basic/, unlike the other paths here, which lie under jd/.
     */
    public void getNavList(Map<String, Object> map, ApiNetResponse<List<NavBean>> callback) {
        toRequestApi(NAV_LIST, map, callback);
    }

    public void getCate(Map<String, Object> map, ApiNetResponse<List<JdCategoryBean>> callback) {
        toRequestApi(CATEGORIES, map, callback);
    }

    /**
     * The answer is parsed as a plain list, not as a PageData page.
     */
    public void getProductList(Map<String, Object> map, ApiNetResponse<List<JdProductListBean>> callback) {
        toRequestApi(PRODUCT_LIST, map, callback);
    }

    public void getProductDetail(Map<String, Object> map, ApiNetResponse<JdProductDetailBean> callback) {
        toRequestApi(PRODUCT_DETAIL, map, callback);
    }

    public void getProductDetailImg(Map<String, Object> map, ApiNetResponse<BaseJdProductImgBean> callback) {
        toRequestApi(PRODUCT_DETAIL_IMG, map, callback);
    }

    /**
     * The answer is parsed as a single String.
     */
    public void getCouponUrl(Map<String, Object> map, ApiNetResponse<String> callback) {
        toRequestApi(COUPON_URL, map, callback);
    }
}
