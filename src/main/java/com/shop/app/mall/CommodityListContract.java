package com.shop.app.mall;

import com.shop.app.mall.bean.ShaixuanPopBean;
import com.shop.app.pojo.PostLookInfoBean;

import common.app.base.base.BaseActivityView;
import common.app.base.base.BasePresenter;
import common.app.base.fragment.mall.model.ProductEntity;

import java.util.List;
import java.util.Map;

/**
 * Links CommodityList to CommodityListPresenter.
 */
public class CommodityListContract {

    public interface View extends BaseActivityView<Presenter> {

        /**
         * The running list of all pages loaded so far (the same list object each time).
         */
        void showProductList(List<ProductEntity> data);

        void showError();

        void setPopData(ShaixuanPopBean shaixuanPopBean);

        void showLoading();

        void hideLoading();

        void showPostSignData(PostLookInfoBean data);

        void showPostData(PostLookInfoBean data);
    }

    public interface Presenter extends BasePresenter {

        /**
         * Restarts at page 1 with these params.
         */
        void loadData(Map<String, Object> params);

        /**
         * Adds the next page for these params.
         */
        void loadMoreData(Map<String, Object> params);

        void loadCategoryProperty(Map<String, Object> params);

        void postSignLook(Map<String, Object> params);

        void postLook(Map<String, Object> params);
    }
}
