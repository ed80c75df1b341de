/*
 * Presenter for the product list screen: it fetches product pages, filter properties and
 * browse-task progress through MallApi, switches each result to the main thread and reports it to
 * the View. loadData resets page to 1 and shows the loading state before delegating to
 * loadMoreData. loadMoreData adds the page number to a copy of the params and merges each reply
 * into one shared list that it hands back every time. Every subscription joins one
 * CompositeDisposable, and unsubscribe clears it and drops the View reference.
 */
package com.shop.app.mall;

import android.app.Activity;

import com.google.gson.Gson;
import com.shop.app.R;
import com.shop.app.base.fragment.mall.api.MallApi;
import com.shop.app.base.fragment.mall.model.BaseProductEntity;
import com.shop.app.mall.bean.ShaixuanPopBean;
import com.shop.app.pojo.PostLookInfoBean;

import common.app.base.fragment.mall.catcherror.BaseSubscriber;
import common.app.base.fragment.mall.model.BaseEntity;
import common.app.base.fragment.mall.model.ProductEntity;
import common.app.im.model.base.ResponseBody;
import common.app.mall.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Loads the product list page by page into one running list, the filter drawer's contents and the
 * browse task's progress.
 */
public class CommodityListPresenter implements CommodityListContract.Presenter {
    private final Activity mActivity;
    private CommodityListContract.View mView;
    private final MallApi mApi = new MallApi();
    private final CompositeDisposable mDisposable = new CompositeDisposable();
    private final Gson gson = new Gson();
    /**
     * The running list shown by the view; the same object is passed on each update, so the view
     * sees it change in place.
     */
    private final List<ProductEntity> mList = new ArrayList<>();
    /**
     * The next page to ask for; moves on only after a page that brought products.
     */
    private int page = 1;

    public CommodityListPresenter(Activity activity, CommodityListContract.View view) {
        mActivity = activity;
        mView = view;
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void loadData(Map<String, Object> params) {
        // Resetting here makes the next reply clear mList, because the clear below runs only when
        // page is 1.
        page = 1;
        mView.showLoading();
        loadMoreData(params);
    }

    @Override
    public void loadMoreData(Map<String, Object> params) {
        // Copies into a TreeMap without null values, so the caller's map is left unchanged and the
        // keys go out sorted; for example {cid: 5, brand: null} becomes {cid: 5, page: "1"}.
        Map<String, Object> map = new TreeMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                map.put(entry.getKey(), entry.getValue());
            }
        }
        // The page goes out as a string built from the current counter.
        map.put("page", "" + page);
        mApi.getProductList(map).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBody<BaseProductEntity>>(mActivity, mDisposable) {
                    @Override
                    public void onNexts(ResponseBody<BaseProductEntity> entity) {
                        mView.hideLoading();
                        if (!entity.isOk()) {
                            ToastUtil.showToast(entity.getInfo());
                            mView.showError();
                            return;
                        }
                        // page still holds the value just requested, because it moves on only
                        // below, after products arrive.
                        if (page == 1) {
                            mList.clear();
                        }
                        List<ProductEntity> data = entity.getData() == null ? null : entity.getData().getData();
                        // An empty page leaves page unchanged, so the next loadMoreData asks for
                        // the same page again; the no-more toast appears only after the first
                        // page.
                        if (data == null || data.isEmpty()) {
                            if (page > 1) {
                                ToastUtil.showToast(mActivity.getString(R.string.mall_135));
                            }
                        } else {
                            mList.addAll(data);
                            // Example: a first reply with 10 products moves page to 2; a later
                            // empty reply keeps it at 2.
                            page++;
                        }
                        // Called on empty pages too, so the view can show its empty state after
                        // page 1.
                        mView.showProductList(mList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handler runs first, then the loading state is closed and the
                        // error shown.
                        super.onError(e);
                        mView.hideLoading();
                        mView.showError();
                    }
                });
    }

    @Override
    public void loadCategoryProperty(Map<String, Object> params) {
        Map<String, Object> map = new TreeMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                map.put(entry.getKey(), entry.getValue());
            }
        }
        mApi.loadCategoryProperty(map).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBody<ShaixuanPopBean>>(mActivity, mDisposable) {
                    @Override
                    public void onNexts(ResponseBody<ShaixuanPopBean> entity) {
                        // A failed reply passes null, which the view receives as no filter data.
                        mView.setPopData(entity.isOk() ? entity.getData() : null);
                    }
                });
    }

    @Override
    public void postSignLook(Map<String, Object> params) {
        // Params go out as given, nulls included, unlike the two list requests above.
        mApi.postSignLook(params).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity>(mActivity, mDisposable) {
                    @Override
                    public void onNexts(BaseEntity entity) {
                        if (entity.getStatus() == 1) {
                            // Status 1 means success. The untyped data is serialized back to JSON
                            // and parsed as PostLookInfoBean in a Gson round trip; any other
                            // status shows the server's message.
                            mView.showPostSignData(gson.fromJson(gson.toJson(entity.getData()), PostLookInfoBean.class));
                        } else {
                            ToastUtil.showToast(entity.getInfo());
                        }
                    }
                });
    }

    @Override
    public void postLook(Map<String, Object> params) {
        mApi.postLook(params).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity>(mActivity, mDisposable) {
                    @Override
                    public void onNexts(BaseEntity entity) {
                        if (entity.getStatus() == 1) {
                            // Same conversion as postSignLook, but a status other than 1 is
                            // dropped without a message.
                            mView.showPostData(gson.fromJson(gson.toJson(entity.getData()), PostLookInfoBean.class));
                        }
                    }
                });
    }

    @Override
    public void unsubscribe() {
        // Clearing disposes pending requests, so no callback reaches the view after it is
        // released.
        mView = null;
        mDisposable.clear();
    }
}
