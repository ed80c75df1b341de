/*
 * One row of the agent application list, exposed through getters only. Unlike DaiLiInfoBean it has
 * no place codes, payment flag, company name or comment, but it adds the company type and two
 * times.
 */
package com.app.mvvm.bean;

/**
 * One agent application of own/agent/Lists: type is the company's (1 personal, 2 business); w_time applied and c_time reviewed, in seconds.
 */
public class DaiLiRecordBean {
    private int id;
    private int level;
    private int type;
    private int status;
    private String truename;
    private String mobile;
    private String province;
    private String city;
    private String county;
    private String money;
    /**
     * The times are Strings holding seconds, so turning one into a date means parsing it and
     * multiplying by 1000 for Java's millisecond times; "60" is one minute after the epoch.
     */
    private String w_time;
    private String c_time;

    public int getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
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

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getMoney() {
        return money;
    }

    public String getW_time() {
        return w_time;
    }

    public String getC_time() {
        return c_time;
    }
}
