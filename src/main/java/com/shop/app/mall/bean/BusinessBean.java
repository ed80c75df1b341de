/*
 * Nests shops as BusinessBean, then ListBean, then a list of DataBean, each reachable only through
 * getters. ShopListNewAdapter reads uid, name, logo and address from each DataBean. Any level left
 * unset is null, so callers must check before descending.
 */
package com.shop.app.mall.bean;

import java.util.List;

/**
 * A page of shops: list.data holds the shops.
 */
public class BusinessBean {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            /**
             * Sent as the shopId extra when a shop row is tapped.
             */
            private String uid;
            private String name;
            private String logo;
            private String address;

            public String getUid() {
                return uid;
            }

            public String getName() {
                return name;
            }

            public String getLogo() {
                return logo;
            }

            public String getAddress() {
                return address;
            }
        }
    }
}
