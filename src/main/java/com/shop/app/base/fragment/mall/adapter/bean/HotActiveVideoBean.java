/*
 * Holds three independent sections of a home page: hot products, crowdfunding activities and
 * videos, each wrapping its own list of entry beans. The classes have only getters, so they are
 * read-only from Java, and any section or list may be null when the data leaves it out.
 */
package com.shop.app.base.fragment.mall.adapter.bean;

import java.util.List;

/**
 * The hot products, crowdfunding activities and videos of a home page.
 */
public class HotActiveVideoBean {
    /**
     * Each of the three sections can be null on its own, so callers check each one before reading
     * its list.
     */
    private HotsBean hots;
    private ActivesBean actives;
    private VideosBean videos;

    public HotsBean getHots() {
        return hots;
    }

    public ActivesBean getActives() {
        return actives;
    }

    public VideosBean getVideos() {
        return videos;
    }

    public static class HotsBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One hot product. Its id, name, image URL, price and active flag are all text.
         */
        public static class ListBean {
            private String product_id;
            private String product_name;
            private String image;
            /**
             * The price is text, so it can be shown as given but must be parsed before any
             * comparison or sum.
             */
            private String sell_price;
            private String active;

            public String getProduct_id() {
                return product_id;
            }

            public String getProduct_name() {
                return product_name;
            }

            public String getImage() {
                return image;
            }

            public String getSell_price() {
                return sell_price;
            }

            public String getActive() {
                return active;
            }
        }
    }

    public static class ActivesBean {
        private List<ListBeanX> list;

        public List<ListBeanX> getList() {
            return list;
        }

        /**
         * Has the same first four fields as ListBean plus type and progress. The two are separate
         * classes, so a ListBean cannot be passed where a ListBeanX is expected.
         */
        public static class ListBeanX {
            private String product_id;
            private String product_name;
            private String image;
            private String sell_price;
            private String type;
            /** The share raised so far, 0 to 1. */
            private double progress;

            public String getProduct_id() {
                return product_id;
            }

            public String getProduct_name() {
                return product_name;
            }

            public String getImage() {
                return image;
            }

            public String getSell_price() {
                return sell_price;
            }

            public String getType() {
                return type;
            }

            public double getProgress() {
                return progress;
            }
        }
    }

    public static class VideosBean {
        private List<ListBeanXX> list;

        public List<ListBeanXX> getList() {
            return list;
        }

        /**
         * A video entry with only its cover image and nickname, both text.
         */
        public static class ListBeanXX {
            private String video_image;
            private String nickname;

            public String getVideo_image() {
                return video_image;
            }

            public String getNickname() {
                return nickname;
            }
        }
    }
}
