/*
 * Loads the categories once, then loads the business list page by page through MallApi, delivering
 * each result to the view on the Android main thread. loadBussiness resets the page to 1 and
 * stores the keyword, then loadMoreBussiness requests the current page. A non-empty answer is
 * appended to mList and moves page forward. Every subscriber is given one CompositeDisposable,
 * which unsubscribe clears after dropping the view.
 */
package com.shop.app.mall;

import android.app.Activity;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shop.app.R;
import com.shop.app.base.fragment.mall.api.MallApi;
import com.shop.app.mall.bean.BusinessBean;
import com.shop.app.mall.bean.CategoryBean;

import common.app.base.fragment.mall.catcherror.BaseSubscriber;
import common.app.base.fragment.mall.model.BaseEntity;
import common.app.im.model.base.ResponseBody;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ShopListPresenter implements ShopListContract.Presenter {
    private Activity mActivity;
    private MallApi mApi;
    private ShopListContract.View mView;
    /**
     * The next page to request; it grows only after a successful page that is not empty.
     */
    private int page = 1;
    /**
     * Accumulates businesses across pages, and the same instance is handed to the view each time.
     */
    private List<BusinessBean.ListBean.DataBean> mList = new ArrayList<>();
    private List<CategoryBean> mIndustry = new ArrayList<>();
    private String keyword = "";
    Gson gson = new Gson();
    private CompositeDisposable mDisposable;

    public ShopListPresenter(Activity mActivity, ShopListContract.View mView) {
        mApi = new MallApi();
        mDisposable = new CompositeDisposable();
        this.mActivity = mActivity;
        this.mView = mView;
    }

    @Override
    public void subscribe() {
        loadIndustry();
    }

    @Override
    public void loadBussiness(String key) {
        mView.showLoading();
        page = 1;
        keyword = key;
        // A null key and the text null both become an empty keyword, so the comparison in onNexts
        // never sees null.
        if (keyword == null || "null".equals(keyword))
            keyword = "";
        loadMoreBussiness();
    }

    private void loadIndustry(){
        Map<String, Object> params = new TreeMap<>();
        // Asks for up to 200 categories in a single request, without paging.
        params.put("limit", "200");
        mApi.getCategoryList(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity>(mActivity, mDisposable) {
                    @Override
                    public void onNexts(BaseEntity  entity) {

                        // Status 1 means success. The untyped data is written back to JSON and
                        // read again as List<CategoryBean> to get typed objects.
                        if (entity.getStatus() ==  1) {
                            mIndustry = gson.fromJson(gson.toJson(entity.getData()), new TypeToken<List<CategoryBean>>() {
                            }.getType());
                            mView.showmIndustry(mIndustry);
                        }
                    }
                });
    }

    /**
     * 加载商家列表
     */
    @Override
    public void loadMoreBussiness() {
        Map map = new TreeMap();
        // The same keyword fills both supplyName and name, and every value is sent as a string.
        map.put("supplyName", keyword + "");
        map.put("name", keyword + "");
        map.put("page", page + "");
        // An answer overtaken by a new search, a refresh or another page is dropped.
        final int requestPage = page;
        final String requestKeyword = keyword;
        mApi.getSupplyList(map).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<ResponseBody<BusinessBean>>(mActivity, mDisposable) {
            @Override
            public void onNexts(ResponseBody<BusinessBean> entity) {
                // For example, page 2 is in flight when the user refreshes. page drops to 1, so
                // the reply for page 2 no longer matches and is ignored.
                if (requestPage != page || !requestKeyword.equals(keyword)) {
                    return;
                }
                mView.hideLoading();
                if (entity.isOk()) {
                    // Page 1 replaces earlier results instead of adding to them.
                    if (page == 1)
                        mList.clear();
                    BusinessBean list = entity.getData();
                    if (list == null || list.getList() == null || list.getList().getData() == null || list.getList().getData().size() < 1) {
                        // An empty later page means there is no more data: a toast is shown and
                        // page is not advanced, so the next load-more asks for the same page
                        // again.
                        if (page > 1) {
                            Toast.makeText(mActivity, mActivity.getString(R.string.mall_206), Toast.LENGTH_SHORT).show();
                        }
                        mView.showBusinessList(mList);
                        return;
                    }
                    mList.addAll(list.getList().getData());
                    mView.showBusinessList(mList);
                    page++;
                } else {
                    // A failed status shows the server's message and redisplays the current list,
                    // which also closes the refresh indicators.
                    Toast.makeText(mActivity, entity.getInfo(), Toast.LENGTH_SHORT).show();
                    mView.showBusinessList(mList);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                mView.hideLoading();
                mView.onError();
            }
        });
    }

    @Override
    public void unsubscribe() {
        // After this call the presenter holds no view, and clear() disposes whatever was added to
        // the shared CompositeDisposable.
        mView = null;
        if (mDisposable != null) {
            mDisposable.clear();
        }
    }
}
