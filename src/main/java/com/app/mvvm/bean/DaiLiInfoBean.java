/*
 * Holds one agent application read from the server answer and exposes it through getters only,
 * with no setters. The field names keep the server's spelling, underscores included, so renaming a
 * field changes what is read.
 */
package com.app.mvvm.bean;

/**
 * The user's agent application as own/agent/Info answers it: status 0 pending, 1 approved, 2 rejected (comment says why); name is the company's.
 */
public class DaiLiInfoBean {
    private int id;
    private int status;
    private int level;
    private int is_pay;
    private String truename;
    private String mobile;
    private String province;
    /**
     * Each place comes as a name and a separate code: province, city and county each have both.
     */
    private String province_code;
    private String city;
    private String city_code;
    private String county;
    private String county_code;
    /**
     * money is a String, not a number, so any sum or comparison must parse it first, as in
     * "100.00".
     */
    private String money;
    private String name;
    private String comment;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public int getLevel() {
        return level;
    }

    public int getIs_pay() {
        return is_pay;
    }

    public String getTruename() {
        return truename;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince() {
        return province;
    }

    public String getProvince_code() {
        return province_code;
    }

    public String getCity() {
        return city;
    }

    public String getCity_code() {
        return city_code;
    }

    public String getCounty() {
        return county;
    }

    public String getCounty_code() {
        return county_code;
    }

    public String getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public String getComment() {
        return comment;
    }
}
