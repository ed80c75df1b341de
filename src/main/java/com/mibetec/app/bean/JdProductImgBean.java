package com.mibetec.app.bean;

/**
 * One picture of a JD product's description.
 */
public class JdProductImgBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
