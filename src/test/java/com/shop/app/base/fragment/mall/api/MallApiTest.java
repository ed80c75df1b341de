/*
 * Calls MallApi and ArticleApi directly against the backend, takes each Observable's first item
 * with blockingFirst, and checks the parsed envelope: typed data, the ok flag, status and info.
 * Some calls answer differently before and after login. The tests rely on the backend keeping
 * favourites, invoices and articles between calls.
 */
package com.shop.app.base.fragment.mall.api;

import com.app.TestBackend;
import com.app.model.DataRepository;

import common.app.AppApplication;
import common.app.article.ArticleApi;
import common.app.base.fragment.mall.model.BaseEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** MallApi's and ArticleApi's calls reach their paths and parse the envelope. */
@RunWith(RobolectricTestRunner.class)
public class MallApiTest {
    static {
        TestBackend.start();
    }

    /**
     * Builds a sorted map from alternating keys and values, so map("pid", "430000") gives
     * {pid=430000}; an odd argument count throws on the last key.
     */
    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new TreeMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /**
     * The callback ignores its result; the wait polls until AppApplication holds the account.
     */
    private static void login() {
        DataRepository.getInstance().login("test", "123456", r -> {
        });
        TestBackend.waitFor(() -> AppApplication.getInstance().getAccount() != null);
    }

    @Test
    public void typedCallsParseTheirData() {
        MallApi api = new MallApi();
        assertEquals(2, api.getAdvertList(map()).blockingFirst().getData().getMobile_index_slide().size());
        assertEquals("新茶上市", api.getNoticeList(map()).blockingFirst().getData().getData().get(0).getTitle());
        assertEquals(1, api.getChildArea(map("pid", "430000")).blockingFirst().getData().size());
        assertTrue(api.getMallList2(map()).blockingFirst().isOk());
        assertTrue(api.getIndustryList(map()).blockingFirst().isOk());
    }

    @Test
    public void untypedCallsKeepState() {
        MallApi api = new MallApi();
        // Before login setFavorite answers status 0; after it the same call answers 1.
        assertEquals(0, api.setFavorite(map("fav_type", "1", "fav_id", "2")).blockingFirst().getStatus());
        login();
        assertEquals(1, api.setFavorite(map("fav_type", "1", "fav_id", "2")).blockingFirst().getStatus());
        // Adding the same favourite again is answered with the info 已收藏.
        BaseEntity again = api.setFavorite(map("fav_type", "1", "fav_id", "2")).blockingFirst();
        assertEquals("已收藏", again.getInfo());
        assertEquals(1, api.delFavorite(map("fav_type", "1", "fav_id", "2")).blockingFirst().getStatus());
        // The invoice title sent for order 9 shows up in getInvoice's raw data.
        assertEquals(1, api.sendOrderInvoice(map("order_id", "9", "title", "个人")).blockingFirst().getStatus());
        assertTrue(api.getInvoice(map()).blockingFirst().getData().toString().contains("个人"));
    }

    @Test
    public void articlesArePostedLikedAndListed() {
        login();
        ArticleApi api = new ArticleApi();
        BaseEntity added = api.addPostArticle(map("title", "第一帖")).blockingFirst();
        assertEquals(1, added.getStatus());
        // addPostArticle returns the new id as a number in data; it is turned into a string for
        // the later calls.
        String id = String.valueOf(((Number) added.getData()).longValue());
        assertTrue(api.getPostArticleList(map()).blockingFirst().getData().toString().contains("第一帖"));
        assertEquals(1, api.getAddArticleLike(map("id", "1")).blockingFirst().getStatus());
        assertEquals(1, api.delPostArticle(map("id", id)).blockingFirst().getStatus());
        // After deletion the detail lookup no longer answers status 1.
        assertFalse(api.getPostArticleDetail(map("id", id)).blockingFirst().getStatus() == 1);
    }
}
