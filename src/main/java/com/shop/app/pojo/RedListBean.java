package com.shop.app.pojo;

/**
 * One red packet someone received: the (masked) mobile and the amount.
 */
public class RedListBean {
    private String mobile;
    private String num;

    public String getMobile() {
        return mobile;
    }

    public String getNum() {
        return num;
    }
}
