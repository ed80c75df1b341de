/*
 * Holds a shop page's text fields, its map position and its phone number, with getters only. The
 * position is two doubles, and the image fields are single strings that callers must split.
 */
package com.shop.app.mall.bean;

/**
 * A shop's page: banner and detail images are comma lists of image paths.
 */
public class ShopDetailBean {
    private String name;
    private String detailAddress;
    private String address;
    private String open_time;
    private String desc;
    private String supply_detail_zi;
    private String banner_wap;
    private String supply_detail_img;
    /**
     * Stays 0.0 when unset, the same as a real coordinate of zero, so a missing position can't be
     * told apart from it.
     */
    private double latitude;
    /**
     * Like latitude, 0.0 when unset.
     */
    private double longitude;
    private String tel;

    public String getName() {
        return name;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getAddress() {
        return address;
    }

    public String getOpen_time() {
        return open_time;
    }

    public String getDesc() {
        return desc;
    }

    public String getSupply_detail_zi() {
        return supply_detail_zi;
    }

    public String getBanner_wap() {
        return banner_wap;
    }

    public String getSupply_detail_img() {
        return supply_detail_img;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getTel() {
        return tel;
    }
}
