package common.app.article;

import java.util.Map;

import common.app.base.fragment.mall.model.BaseEntity;
import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The article and forum paths (form POSTs relative to the article API base).
 */
public interface ArticleService {

    /** Articles (page, category). */
    @POST("article/article/Lists")
    @FormUrlEncoded
    Observable<BaseEntity> getArticleList(@FieldMap Map<String, Object> params);

    /** Posts (page). */
    @POST("article/post/Lists")
    @FormUrlEncoded
    Observable<BaseEntity> getPostArticleList(@FieldMap Map<String, Object> params);

    /** Group posts (page, group_id). */
    @POST("article/grouppost/Lists")
    @FormUrlEncoded
    Observable<BaseEntity> getPostGroupArticleList(@FieldMap Map<String, Object> params);

    /** Publishes a post. */
    @POST("article/post/Add")
    @FormUrlEncoded
    Observable<BaseEntity> addPostArticle(@FieldMap Map<String, Object> params);

    /** Edits a post (id). */
    @POST("article/post/Edit")
    @FormUrlEncoded
    Observable<BaseEntity> editPostArticle(@FieldMap Map<String, Object> params);

    /** Good-news items (page). */
    @POST("article/lihaokong/Lists")
    @FormUrlEncoded
    Observable<BaseEntity> getLihaokong(@FieldMap Map<String, Object> params);

    /** Publishes a group post. */
    @POST("article/grouppost/Add")
    @FormUrlEncoded
    Observable<BaseEntity> addPostGroupArticle(@FieldMap Map<String, Object> params);

    /** Edits a group post (id). */
    @POST("article/grouppost/Edit")
    @FormUrlEncoded
    Observable<BaseEntity> editPostGroupArticle(@FieldMap Map<String, Object> params);

    /** One post (id). */
    @POST("article/post/Detail")
    @FormUrlEncoded
    Observable<BaseEntity> getPostArticleDetail(@FieldMap Map<String, Object> params);

    /** One group post (id). */
    @POST("article/grouppost/Detail")
    @FormUrlEncoded
    Observable<BaseEntity> getPostGroupArticleDetail(@FieldMap Map<String, Object> params);

    /** Deletes a post (id). */
    @POST("article/post/Delete")
    @FormUrlEncoded
    Observable<BaseEntity> delPostArticle(@FieldMap Map<String, Object> params);

    /** Counts a share of an article (id). */
    @POST("article/article/Share")
    @FormUrlEncoded
    Observable<BaseEntity> getShare(@FieldMap Map<String, Object> params);

    /** One article (id). */
    @POST("article/article/Detail")
    @FormUrlEncoded
    Observable<BaseEntity> getArticleInfo(@FieldMap Map<String, Object> params);

    /** Posters (page). */
    @POST("article/poster/Lists")
    @FormUrlEncoded
    Observable<BaseEntity> getPostrList(@FieldMap Map<String, Object> params);

    /** App versions (page). */
    @POST("article/version/Lists")
    @FormUrlEncoded
    Observable<BaseEntity> getVersion(@FieldMap Map<String, Object> params);

    /** The comments of an article (article_id, page). */
    @POST("article/comment/Lists")
    @FormUrlEncoded
    Observable<BaseEntity> getCommandList(@FieldMap Map<String, Object> params);

    /** Likes an article (id). */
    @POST("article/article/Like")
    @FormUrlEncoded
    Observable<BaseEntity> getAddArticleLike(@FieldMap Map<String, Object> params);

    /** Comments an article. */
    @POST("article/comment/Add")
    @FormUrlEncoded
    Observable<BaseEntity> addCommand(@FieldMap Map<String, Object> params);

    /** Deletes a comment (id). */
    @POST("article/comment/Delete")
    @FormUrlEncoded
    Observable<BaseEntity> delCommand(@FieldMap Map<String, Object> params);

    /** Deletes a reply (id). */
    @POST("article/reply/Delete")
    @FormUrlEncoded
    Observable<BaseEntity> delCommandReply(@FieldMap Map<String, Object> params);

    /** Replies to a comment (comment_id). */
    @POST("article/reply/Add")
    @FormUrlEncoded
    Observable<BaseEntity> addCommandReply(@FieldMap Map<String, Object> params);

    /** One comment (id). */
    @POST("article/comment/Detail")
    @FormUrlEncoded
    Observable<BaseEntity> getCommandDetail(@FieldMap Map<String, Object> params);

    /** Replies to a reply (reply_id). */
    @POST("article/reply/AddReply")
    @FormUrlEncoded
    Observable<BaseEntity> addCommandReplyReply(@FieldMap Map<String, Object> params);

    /** The replies of a comment (comment_id, page). */
    @POST("article/reply/Lists")
    @FormUrlEncoded
    Observable<BaseEntity> getCommandReplyList(@FieldMap Map<String, Object> params);

    /** Adverts (page). */
    @POST("article/advert/Lists")
    @FormUrlEncoded
    Observable<BaseEntity> getAdvertList(@FieldMap Map<String, Object> params);

    /** Banners (page). */
    @POST("article/banner/Lists")
    @FormUrlEncoded
    Observable<BaseEntity> getBannerList(@FieldMap Map<String, Object> params);
}
