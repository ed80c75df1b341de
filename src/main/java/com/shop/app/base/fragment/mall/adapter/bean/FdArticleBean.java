/*
 * Holds a home page's article list. Each entry carries id, title, image and look_num as text and
 * u_time as a number, and is read only through getters.
 */
package com.shop.app.base.fragment.mall.adapter.bean;

import java.util.List;

/**
 * The articles of a home page.
 */
public class FdArticleBean {
    /**
     * May be null when absent; ArticlesViewHold skips null or empty lists.
     */
    private List<ArticleBean> list;

    public List<ArticleBean> getList() {
        return list;
    }

    public static class ArticleBean {
        private String article_id;
        private String title;
        private String image;
        private String look_num;
        /** Publish time, seconds. */
        private long u_time;

        public String getArticle_id() {
            return article_id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        /**
         * A String, so any arithmetic on the count needs parsing first.
         */
        public String getLook_num() {
            return look_num;
        }

        /**
         * To build a millisecond time, multiply by 1000; for example, 1,000 s becomes 1,000,000
         * ms.
         */
        public long getU_time() {
            return u_time;
        }
    }
}
