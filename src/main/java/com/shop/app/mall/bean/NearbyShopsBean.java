package com.shop.app.mall.bean;

/**
 * One offline shop of the nearby list.
 */
public class NearbyShopsBean {
    private String user_id;
    private String username;
    private String name;
    private String logo;
    private String address;
    private String distance;
    private String industry_name;
    private String bili;

    public String getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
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

    public String getDistance() {
        return distance;
    }

    public String getIndustry_name() {
        return industry_name;
    }

    /** The share of each sale the shop gives back, in percent. */
    public String getBili() {
        return bili;
    }
}
