/*
 * Carries one product of the jd/goods/Lists answer. Its fields can only be read through getters.
 */
package com.mibetec.app.bean;

/**
 * One JD product of a list.
 */
public class JdProductListBean {
    /**
     * The only numeric field; the prices, ratio, subsidy and counts stay as the server's text, so
     * arithmetic on them needs parsing first.
     */
    private long skuId;
    private String skuName;
    private String image;
    private String price;
    private String priceInfo;
    private String bili;
    private String hy_xfmoney;
    private String butie;
    private String sqt_num;
    private String sell_num_month;

    public long getSkuId() {
        return skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceInfo() {
        return priceInfo;
    }

    public String getBili() {
        return bili;
    }

    public String getHy_xfmoney() {
        return hy_xfmoney;
    }

    public String getButie() {
        return butie;
    }

    public String getSqt_num() {
        return sqt_num;
    }

    public String getSell_num_month() {
        return sell_num_month;
    }
}
