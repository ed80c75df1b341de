/*
 * Wraps the article, post, comment, advert and banner endpoints of an ArticleService that Retrofit
 * creates from the HttpMethods article client. Every public method runs the caller's map through
 * RequestHelper.getArticleMapParem, passes the result to the service method with the same name,
 * and returns the Observable with the request subscribed on the RxJava io scheduler. Nothing is
 * sent until a caller subscribes, and the caller picks the thread it observes on.
 */
package common.app.article;

import common.app.base.fragment.mall.api.RequestHelper;
import common.app.base.fragment.mall.model.BaseEntity;
import common.app.base.model.http.config.HttpMethods;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ArticleApi {

    /**
     * Retrofit proxy built once per ArticleApi instance; each new ArticleApi calls create again.
     */
    private ArticleService mService;
    /**
     * Turns the caller's map into the request parameters that every call below sends.
     */
    private RequestHelper mHelp;

    public ArticleApi() {
        mHelp = new RequestHelper();
        // HttpMethods.getInstance() supplies the shared article Retrofit client, so the base URL
        // and converters come from there, not from this class.
        mService = HttpMethods.getInstance().getArticleRetrofit().create(ArticleService.class);
    }


    /**
     * subscribeOn(Schedulers.io()) moves the network call off the subscribing thread; callers that
     * touch views must add observeOn on the main thread themselves.
     */
    public Observable<BaseEntity> getArticleList(Map<String, Object> map) {
        Map<String, Object> mapParem = mHelp.getArticleMapParem(map);
        return mService.getArticleList(mapParem).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getPostArticleList(Map<String, Object> map) {
        Map<String, Object> mapParem = mHelp.getArticleMapParem(map);
        return mService.getPostArticleList(mapParem).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getPostGroupArticleList(Map<String, Object> map) {
        Map<String, Object> mapParem = mHelp.getArticleMapParem(map);
        return mService.getPostGroupArticleList(mapParem).subscribeOn(Schedulers.io());
    }

    /**
     * Adding, editing and deleting posts go through the same parameter step as the list queries,
     * so any signing or common fields that RequestHelper adds apply to writes too.
     */
    public Observable<BaseEntity> addPostArticle(Map<String, Object> map) {
        Map<String, Object> mapParem = mHelp.getArticleMapParem(map);
        return mService.addPostArticle(mapParem).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> editPostArticle(Map<String, Object> map) {
        Map<String, Object> mapParem = mHelp.getArticleMapParem(map);
        return mService.editPostArticle(mapParem).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getLihaokong(Map<String, Object> map) {
        Map<String, Object> mapParem = mHelp.getArticleMapParem(map);
        return mService.getLihaokong(mapParem).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> addPostGroupArticle(Map<String, Object> map) {
        Map<String, Object> mapParem = mHelp.getArticleMapParem(map);
        return mService.addPostGroupArticle(mapParem).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> editPostGroupArticle(Map<String, Object> map) {
        Map<String, Object> mapParem = mHelp.getArticleMapParem(map);
        return mService.editPostGroupArticle(mapParem).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getPostArticleDetail(Map<String, Object> map) {
        Map<String, Object> mapParem = mHelp.getArticleMapParem(map);
        return mService.getPostArticleDetail(mapParem).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getPostGroupArticleDetail(Map<String, Object> map) {
        Map<String, Object> mapParem = mHelp.getArticleMapParem(map);
        return mService.getPostGroupArticleDetail(mapParem).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> delPostArticle(Map<String, Object> map) {
        Map<String, Object> mapParem = mHelp.getArticleMapParem(map);
        return mService.delPostArticle(mapParem).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getShare(Map<String, Object> map) {
        Map<String, Object> mapParem = mHelp.getArticleMapParem(map);
        return mService.getShare(mapParem).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getArticleInfo(Map<String, Object> map) {
        Map<String, Object> mapParem = mHelp.getArticleMapParem(map);
        return mService.getArticleInfo(mapParem).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getPostrList(Map<String, Object> map) {
        Map<String, Object> mapParem = mHelp.getArticleMapParem(map);
        return mService.getPostrList(mapParem).subscribeOn(Schedulers.io());
    }

    /**
     * Same pattern: parameters from getArticleMapParem, then the service call of the same name on
     * the io scheduler.
     */
    public Observable<BaseEntity> getVersion(Map<String, Object> map) {
        Map<String, Object> mapParem = mHelp.getArticleMapParem(map);
        return mService.getVersion(mapParem).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getCommandList(Map<String, Object> map) {
        Map<String, Object> mapParem = mHelp.getArticleMapParem(map);
        return mService.getCommandList(mapParem).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getAddArticleLike(Map<String, Object> map) {
        Map<String, Object> mapParem = mHelp.getArticleMapParem(map);
        return mService.getAddArticleLike(mapParem).subscribeOn(Schedulers.io());
    }

    /**
     * The comment and reply endpoints below share the same parameter step; an error surfaces as
     * onError on the returned Observable.
     */
    public Observable<BaseEntity> addCommand(Map<String, Object> map) {
        Map<String, Object> mapParem = mHelp.getArticleMapParem(map);
        return mService.addCommand(mapParem).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> delCommand(Map<String, Object> map) {
        Map<String, Object> mapParem = mHelp.getArticleMapParem(map);
        return mService.delCommand(mapParem).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> delCommandReply(Map<String, Object> map) {
        Map<String, Object> mapParem = mHelp.getArticleMapParem(map);
        return mService.delCommandReply(mapParem).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> addCommandReply(Map<String, Object> map) {
        Map<String, Object> mapParem = mHelp.getArticleMapParem(map);
        return mService.addCommandReply(mapParem).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getCommandDetail(Map<String, Object> map) {
        Map<String, Object> mapParem = mHelp.getArticleMapParem(map);
        return mService.getCommandDetail(mapParem).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> addCommandReplyReply(Map<String, Object> map) {
        Map<String, Object> mapParem = mHelp.getArticleMapParem(map);
        return mService.addCommandReplyReply(mapParem).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getCommandReplyList(Map<String, Object> map) {
        Map<String, Object> mapParem = mHelp.getArticleMapParem(map);
        return mService.getCommandReplyList(mapParem).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getAdvertList(Map<String, Object> map) {
        Map<String, Object> mapParem = mHelp.getArticleMapParem(map);
        return mService.getAdvertList(mapParem).subscribeOn(Schedulers.io());
    }

    /**
     * A new endpoint follows the same two steps: declare it in ArticleService, then pass the map
     * through getArticleMapParem before calling it.
     */
    public Observable<BaseEntity> getBannerList(Map<String, Object> map) {
        Map<String, Object> mapParem = mHelp.getArticleMapParem(map);
        return mService.getBannerList(mapParem).subscribeOn(Schedulers.io());
    }
}
