/*
 * Read-only holder for one order's logistics entry: the order id and number, the latest logistics
 * text and its time, and a product image, all as strings. No setters exist, so the values are
 * assigned by something other than these methods.
 */
package com.app.my.beans;

/**
 * The latest logistics line of one shipped order (order/order/GetLogistics).
 */
public class MeLogisticsBean {
    private String order_id;
    private String order_no;
    private String logistics_info;
    private String logistics_time;
    private String product_image;

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getLogistics_info() {
        return logistics_info;
    }

    public String getLogistics_time() {
        return logistics_time;
    }

    public String getProduct_image() {
        return product_image;
    }
}
