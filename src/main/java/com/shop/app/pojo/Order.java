package com.shop.app.pojo;

import java.util.List;

/**
 * An order as the order detail answers it.
 */
public class Order {

    /** The order with its delivery, its shop and its product lines. */
    public static class OrderDetail {
        public Logistics logistics;
        public Supply supply;
        public Info order;
        public String orderStatus;
        public List<OrderProduct> order_list;
    }

    /** Who receives the order and where. */
    public static class Logistics {
        public String rec_name;
        public String rec_tel;
        public String rec_addr;
    }

    /** The shop that sells it. */
    public static class Supply {
        public String name;
        public String tel;
    }

    /** Totals, times (seconds) and the buyer's notes. */
    public static class Info {
        public String supplyId;
        public String supplyUsername;
        public String phone;
        public String power_number;
        public String address_detail;
        public String numberTotal;
        public String scoreTotal;
        public String sellPriceTotal;
        public String yunfei;
        public String orderNo;
        public String desc;
        public long wTime;
        public long payTime;
        public long transTime;
        public long appTime;
        public long returnTime;
        public long confirm_time;
    }

    /** One product line of an order. */
    public static class OrderProduct {
        public String productName;
        public String specName;
        public String productNum;
        public String scoreTotal;
        public String score;
        public String sellPriceTotal;
        public String sellPrice;
        public String image;
        public String active;
        public String productId;
        public int can_refund;
        public String refund_status_cn;
        public String orderId;
        public String productExtId;
        public String refund_id;
    }
}
