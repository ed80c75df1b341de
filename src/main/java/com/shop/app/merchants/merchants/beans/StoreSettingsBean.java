/*
 * Read-only answer for the shop settings screen. It has only getters, so nothing in this class
 * changes a field after the object is built, and any value the answer lacked stays null. Every
 * value is a String, including the coordinates and the opening time.
 */
package com.shop.app.merchants.merchants.beans;

/**
 * A merchant's shop as its settings screen shows it (supply/supply/GetShopData).
 */
public class StoreSettingsBean {
    private String logo;
    private String backgroud;
    private String banner_wap;
    private String supply_detail_img;
    private String name;
    /**
     * The address comes as four separate parts, from province down to town. No combined address
     * line is kept here.
     */
    private String province;
    private String city;
    private String county;
    private String town;
    private String tel;
    private String mobile;
    private String iname;
    private String desc;
    private String open_time;
    private String supply_detail_zi;
    /**
     * The coordinates are strings and may be null, so callers must parse and check them before
     * use.
     */
    private String latitude;
    private String longitude;

    public String getLogo() {
        return logo;
    }

    public String getBackgroud() {
        return backgroud;
    }

    public String getBanner_wap() {
        return banner_wap;
    }

    public String getSupply_detail_img() {
        return supply_detail_img;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getTown() {
        return town;
    }

    public String getTel() {
        return tel;
    }

    public String getMobile() {
        return mobile;
    }

    public String getIname() {
        return iname;
    }

    public String getDesc() {
        return desc;
    }

    public String getOpen_time() {
        return open_time;
    }

    public String getSupply_detail_zi() {
        return supply_detail_zi;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
