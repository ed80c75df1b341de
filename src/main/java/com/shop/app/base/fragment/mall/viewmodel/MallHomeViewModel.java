/*
 * Loads the mall home's sections and reports each result through one LiveData. Every request is
 * subscribed through typed or untyped, which post on the main thread: success carries the picked
 * payload, and failure goes through fail. All subscriptions sit in one CompositeDisposable that is
 * cleared with the ViewModel, so late answers are dropped. Answers arrive in any order, so
 * observers must switch on the tag rather than rely on sequence.
 */
package com.shop.app.base.fragment.mall.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shop.app.base.fragment.mall.api.ApiEvent;
import com.shop.app.base.fragment.mall.api.MallApi;
import com.shop.app.base.fragment.mall.model.HomeMallNum;
import com.shop.app.mall.bean.CategoryBean;
import com.shop.app.pojo.RedListBean;

import common.app.base.fragment.mall.model.BaseEntity;
import common.app.base.model.EventData;
import common.app.base.model.http.config.HttpMethods;
import common.app.im.model.base.ResponseBody;
import common.app.im.pojo.UserInfo;
import common.app.mvvm.base.BaseViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The mall home's data. Each answer reaches getData() as an EventData tagged with its ApiEvent
 * name: status 1 with the data, or status 0 with the reason in info.
 *   banner       basic/atvert/Lists (the home slides and "you may like" picture)
 *   mallmenu     basic/nav/Lists, type mobile_index
 *   mallnotice   basic/notice/Lists
 *   mallred      basic/redpacket/Lists (the latest red packets)
 *   mallnew      basic/product/Listss, is_new 1
 *   mallnum      basic/product/GetCount
 *   malloneclass basic/category/Lists (top categories)
 *   event_getrankday user/user/GetVipDay (the VIP's remaining days)
 *   userinfo     user/user/getUserInfo
 */
public class MallHomeViewModel extends BaseViewModel {
    public static final String NAV_TYPE = "mobile_index";
    /**
     * One stream serves all sections. LiveData keeps only the latest value, so an observer that is
     * inactive while two answers land may see only the last.
     */
    private final MutableLiveData<EventData> mData = new MutableLiveData<>();
    private final MallApi mApi = new MallApi();
    private final Gson mGson = HttpMethods.getInstance().getGson();
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    public MallHomeViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<EventData> getData() {
        return mData;
    }

    /**
     * Fires all the home requests at once; none waits for another.
     */
    public void initData() {
        typed(ApiEvent.EVENT_BANNER, mApi.getAdvertList(params()), body -> body);
        Map<String, Object> nav = params();
        nav.put("type", NAV_TYPE);
        typed(ApiEvent.EVENT_MALLMENU, mApi.getNavList(nav), body -> body);
        // Only the notice answer's own data list is unwrapped, and null data yields a null
        // payload.
        typed(ApiEvent.EVENT_MALLNOTICE, mApi.getNoticeList(params()), body -> body == null ? null : body.getData());
        typed(ApiEvent.EVENT_MALLRED, base("basic/redpacket/Lists", new TypeToken<ResponseBody<List<RedListBean>>>() {
        }.getType()), body -> body);
        Map<String, Object> news = params();
        news.put("is_new", "1");
        typed(ApiEvent.EVENT_MALLNEW, mApi.getProductList(news), body -> body == null ? null : body.getData());
        typed(ApiEvent.EVENT_MALLNUM, base("basic/product/GetCount", new TypeToken<ResponseBody<HomeMallNum>>() {
        }.getType()), body -> body);
        Map<String, Object> category = params();
        category.put("limit", "200");
        // Category answers come as a BaseEntity, so untyped re-reads their data as
        // List<CategoryBean>.
        untyped(ApiEvent.EVENT_MALLONECLASS, mApi.getCategoryList(category), new TypeToken<List<CategoryBean>>() {
        }.getType());
    }

    public void getVipDay() {
        typed(ApiEvent.EVENT_GETRANKDAY, base("user/user/GetVipDay", new TypeToken<ResponseBody<String>>() {
        }.getType()), body -> body);
    }

    public void getUserInfo() {
        typed(ApiEvent.EVENT_USERINFO, base("user/user/getUserInfo", new TypeToken<ResponseBody<UserInfo>>() {
        }.getType()), body -> body);
    }

    private static Map<String, Object> params() {
        // Returns a fresh TreeMap on each call, so a key added for one request never leaks into
        // another. Keys are kept sorted.
        return new TreeMap<>();
    }

    @SuppressWarnings("unchecked")
    private <T> Observable<ResponseBody<T>> base(String path, Type type) {
        // The cast is unchecked, so the TypeToken passed in decides what T really holds. The
        // request runs on the io scheduler.
        return (Observable<ResponseBody<T>>) mApi.getBaseData(params(), path, type).subscribeOn(Schedulers.io());
    }

    /**
     * Picks which part of a successful answer's data is posted. The identity lambda posts the data
     * whole.
     */
    private interface Pick<T> {
        Object pick(T data);
    }

    private <T> void typed(String tag, Observable<ResponseBody<T>> call, Pick<T> pick) {
        // Network or parse errors also post a failure, and String.valueOf turns a null message
        // into the text "null".
        mDisposable.add(call.observeOn(AndroidSchedulers.mainThread()).subscribe(body -> {
            if (body.isOk()) {
                // Posts status 1 with the picked value. With null data and the identity pick, a
                // success still posts null.
                mData.setValue(new EventData(tag, 1, pick.pick(body.getData())));
            } else {
                fail(tag, body.getInfo());
            }
        }, e -> fail(tag, String.valueOf(e.getMessage()))));
    }

    private void untyped(String tag, Observable<BaseEntity> call, Type type) {
        mDisposable.add(call.observeOn(AndroidSchedulers.mainThread()).subscribe(entity -> {
            if (entity.getStatus() == 1) {
                // The data is written back to JSON and read again with the given Type, so loosely
                // typed data becomes, for example, a List<CategoryBean>.
                mData.setValue(new EventData(tag, 1, mGson.fromJson(mGson.toJson(entity.getData()), type)));
            } else {
                fail(tag, entity.getInfo());
            }
        }, e -> fail(tag, String.valueOf(e.getMessage()))));
    }

    private void fail(String tag, String info) {
        // Posts status 0 with null data; the reason goes in the public info field.
        EventData event = new EventData(tag, 0, null);
        event.info = info;
        mData.setValue(event);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear disposes every pending request, so no answer posts after this. The container could
        // still take new requests.
        mDisposable.clear();
    }
}
