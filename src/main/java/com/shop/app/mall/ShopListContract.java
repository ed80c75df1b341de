/*
 * Pairs the business-list screen with its presenter. The view receives business pages, categories,
 * and loading and error signals, while the presenter loads either a first page or the next one.
 */
package com.shop.app.mall;

import com.shop.app.mall.bean.BusinessBean;
import com.shop.app.mall.bean.CategoryBean;

import common.app.base.base.BaseActivityView;
import common.app.base.base.BasePresenter;

import java.util.List;

public class ShopListContract {

    public interface View extends BaseActivityView<Presenter> {

        void showBusinessList(List<BusinessBean.ListBean.DataBean> businesses);

        void showmIndustry(List<CategoryBean> BusTypeList);

        void showLoading();

        void hideLoading();

        void onError();
    }

    public interface Presenter extends BasePresenter {

        void loadMoreBussiness();

        void loadBussiness(String key);
    }
}
