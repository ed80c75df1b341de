package com.mibetec.app.bean;

import java.util.List;

public class JdProductDetailBean {

    /**
     * The money and count values here are Strings, not numbers, so any sum or comparison must
     * parse them first and deal with null, empty or non-numeric text.
     */
    private String discount;
    private String quota;
    private String price;
    private String sell_num_month;
    private String commission;
    /**
     * The ratio fields and wlUnitPrice are boxed Integers and may be null; unboxing a null into an
     * int throws NullPointerException.
     */
    private Integer commisionRatioWl;
    /**
     * The is-prefixed flags are Integers, not booleans, so callers compare numbers and must allow
     * null as well as any value the setter was given.
     */
    private Integer is_fav;
    /**
     * Each category id is stored apart from its name field (cid with cidName, cid2 with cid2Name,
     * cid3 with cid3Name), and nothing here keeps a pair consistent.
     */
    private Integer cid;
    /**
     * startDate and endDate are Longs whose unit the class does not fix; nothing checks that the
     * start comes before the end.
     */
    private Long startDate;
    /**
     * skuId is a boxed Long, so an unset id reads as null rather than 0.
     */
    private Long skuId;
    private String goodsName;
    /**
     * Names with underscores keep them in their accessors, such as getHy_xfmoney, so renaming a
     * field or an accessor changes the property name that any name-based mapping sees.
     */
    private String hy_xfmoney;
    private String bili;
    private String butie;
    private Integer shopId;
    private Integer isJdSale;
    private Integer wlUnitPrice;
    private Integer cid2;
    private String cid2Name;
    private Integer isSeckill;
    private Integer inOrderCount;
    private Integer cid3;
    private String cid3Name;
    private String cidName;
    private Integer vid;
    private String imgUrl;
    private Integer commisionRatioPc;
    private Integer isFreeShipping;
    private Integer isFreeFreightRisk;
    private Long endDate;
    /**
     * Only goodImgLists is typed as List<String>; detailImgLists and feedback_category are
     * List<?>, so their elements need a cast or an instanceof check before use.
     */
    private List<String> goodImgLists;
    private List<?> detailImgLists;
    private List<?> feedback_category;
    private String sqt_num;        //授权个数
    private String unitPrice;

    public String getButie() {
        return butie;
    }

    public void setButie(String butie) {
        this.butie = butie;
    }

    public String getSqt_num() {
        return sqt_num;
    }

    public void setSqt_num(String sqt_num) {
        this.sqt_num = sqt_num;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    /**
     * materialUrl is declared between the methods but is an ordinary instance field like the rest,
     * null until set.
     */
    private String materialUrl;

    public String getMaterialUrl() {
        return materialUrl;
    }

    public void setMaterialUrl(String materialUrl) {
        this.materialUrl = materialUrl;
    }

    public Long getEndDate() {
        return endDate;
    }

    public void setEndDate(Long endDate) {
        this.endDate = endDate;
    }

    public Integer getIsFreeFreightRisk() {
        return isFreeFreightRisk;
    }

    public void setIsFreeFreightRisk(Integer isFreeFreightRisk) {
        this.isFreeFreightRisk = isFreeFreightRisk;
    }

    public Integer getIsFreeShipping() {
        return isFreeShipping;
    }

    public void setIsFreeShipping(Integer isFreeShipping) {
        this.isFreeShipping = isFreeShipping;
    }

    public Integer getCommisionRatioWl() {
        return commisionRatioWl;
    }

    public void setCommisionRatioWl(Integer commisionRatioWl) {
        this.commisionRatioWl = commisionRatioWl;
    }

    public Integer getCommisionRatioPc() {
        return commisionRatioPc;
    }

    public void setCommisionRatioPc(Integer commisionRatioPc) {
        this.commisionRatioPc = commisionRatioPc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public Integer getVid() {
        return vid;
    }

    public void setVid(Integer vid) {
        this.vid = vid;
    }

    public String getCidName() {
        return cidName;
    }

    public void setCidName(String cidName) {
        this.cidName = cidName;
    }

    public Integer getWlUnitPrice() {
        return wlUnitPrice;
    }

    public void setWlUnitPrice(Integer wlUnitPrice) {
        this.wlUnitPrice = wlUnitPrice;
    }

    public String getCid2Name() {
        return cid2Name;
    }

    public void setCid2Name(String cid2Name) {
        this.cid2Name = cid2Name;
    }

    public Integer getIsSeckill() {
        return isSeckill;
    }

    public void setIsSeckill(Integer isSeckill) {
        this.isSeckill = isSeckill;
    }

    public Integer getCid2() {
        return cid2;
    }

    public void setCid2(Integer cid2) {
        this.cid2 = cid2;
    }

    public String getCid3Name() {
        return cid3Name;
    }

    public void setCid3Name(String cid3Name) {
        this.cid3Name = cid3Name;
    }

    public Integer getInOrderCount() {
        return inOrderCount;
    }

    public void setInOrderCount(Integer inOrderCount) {
        this.inOrderCount = inOrderCount;
    }

    public Integer getCid3() {
        return cid3;
    }

    public String getHy_xfmoney() {
        return hy_xfmoney;
    }

    public void setHy_xfmoney(String hy_xfmoney) {
        this.hy_xfmoney = hy_xfmoney;
    }

    public String getBili() {
        return bili;
    }

    public void setBili(String bili) {
        this.bili = bili;
    }

    /**
     * setCid3 sits apart from getCid3 but works on the same cid3 field.
     */
    public void setCid3(Integer cid3) {
        this.cid3 = cid3;
    }

    public Integer getShopId() {
        return shopId;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    public Integer getIsJdSale() {
        return isJdSale;
    }

    public void setIsJdSale(Integer isJdSale) {
        this.isJdSale = isJdSale;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public Long getSkuId() {
        return skuId;
    }

    public void setSkuId(Long skuId) {
        this.skuId = skuId;
    }

    public Long getStartDate() {
        return startDate;
    }

    public void setStartDate(Long startDate) {
        this.startDate = startDate;
    }

    public Integer getCid() {
        return cid;
    }

    public void setCid(Integer cid) {
        this.cid = cid;
    }

    public List<String> getGoodImgLists() {
        // The getters return the stored list itself, not a copy, so a caller that changes it
        // changes this bean.
        return goodImgLists;
    }

    public void setGoodImgLists(List<String> goodImgLists) {
        this.goodImgLists = goodImgLists;
    }

    public List<?> getDetailImgLists() {
        return detailImgLists;
    }

    public void setDetailImgLists(List<?> detailImgLists) {
        this.detailImgLists = detailImgLists;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getQuota() {
        return quota;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSell_num_month() {
        return sell_num_month;
    }

    public void setSell_num_month(String sell_num_month) {
        this.sell_num_month = sell_num_month;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public Integer getIs_fav() {
        return is_fav;
    }

    public void setIs_fav(Integer is_fav) {
        this.is_fav = is_fav;
    }

    public List<?> getFeedback_category() {
        return feedback_category;
    }

    public void setFeedback_category(List<?> feedback_category) {
        this.feedback_category = feedback_category;
    }
}
