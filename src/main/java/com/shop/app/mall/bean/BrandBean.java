/*
 * Holds one brand's id, name and logo, all strings, with getters only.
 */
package com.shop.app.mall.bean;

/**
 * One brand of the brand list.
 */
public class BrandBean {
    private String brand_id;
    private String brand_name;
    private String logo;

    public String getBrand_id() {
        return brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getLogo() {
        return logo;
    }
}
