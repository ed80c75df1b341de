package com.shop.app.mall.bean;

/**
 * A coupon the user can use on this order: its amount off and the text telling its condition.
 */
public class QuanBean {
    private int id;
    private String amount;
    private String limit_amount_str;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAmount() {
        return amount;
    }

    public String getLimit_amount_str() {
        return limit_amount_str;
    }

    public void setLimit_amount_str(String limit_amount_str) {
        this.limit_amount_str = limit_amount_str;
    }
}
