/*
 * Holds one supplier's part of an order confirmation: supplier identity, totals for count, price,
 * points and weight, delivery options, a contact phone and an address. Most accessors pass values
 * straight through. Two getters reshape their value: getSupply_id trims a trailing ".0" and
 * getYunfei_total falls back to "0". desc starts as an empty string and ziti as null.
 */
package com.shop.app.mall.bean;

import android.text.TextUtils;

import java.util.List;

public class ConfirmOrderBean_list_products {
    private String supply_id;//供应商
    /**
     * Totals are kept as text, and the accessors neither parse nor format them.
     */
    private String total_num;//商品总数量
    private String total_supply_price;//商品结算总价格
    private String total_market_price;//商品原价格（用于显示）
    private String total_pv;//PV数量
    private String total_score;//商品积分数量
    private String total_coupon;//商品优惠券数量
    private String total_product_weight;//商品总重量
    /**
     * Set and read as given, with no trimming or defaulting.
     */
    private String sup_name;
    private String yunfei_total;
    /**
     * An int flag that stays zero unless set.
     */
    private int is_show;
    private String phone;//联系人电话
    private String address_detail;//收货地址
    private String power_number;
    /**
     * Delivery options for this supplier, stored and returned as the same list reference.
     */
    private List<ConfirmOrderBean_list_products_delivery_list> delivery_list;
    private String sup_uid;
    /**
     * Starts empty, so getDesc returns "" rather than null unless setDesc(null) is called.
     */
    private String desc = "";
    private String total_sell_price;//收款价格（用于显示）
    private String sup_uname;
    /**
     * Explicitly null until setZiti runs, so callers must handle its absence.
     */
    private SinceBean ziti = null;

    public SinceBean getZiti() {
        return ziti;
    }

    public void setZiti(SinceBean ziti) {
        this.ziti = ziti;
    }

    public String getSup_uname() {
        return sup_uname;
    }

    public void setSup_uname(String sup_uname) {
        this.sup_uname = sup_uname;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSup_uid() {
        return sup_uid;
    }

    public void setSup_uid(String sup_uid) {
        this.sup_uid = sup_uid;
    }

    public List<ConfirmOrderBean_list_products_delivery_list> getDelivery_list() {
        return delivery_list;
    }

    public void setDelivery_list(List<ConfirmOrderBean_list_products_delivery_list> delivery_list) {
        this.delivery_list = delivery_list;
    }

    public String getSupply_id() {
        // Removes a trailing ".0" so a decimal-form id such as "105.0" reads as "105". Only those
        // exact two characters are cut, so "105.00" stays as it is.
        if(supply_id.endsWith(".0")){
            // Writes the trimmed value back into the field, so later reads return "105" directly.
            supply_id=supply_id.substring(0,supply_id.length()-2);
        }
        return supply_id;
    }

    public void setSupply_id(String supply_id) {
        this.supply_id = supply_id;
    }

    public String getTotal_num() {
        return total_num;
    }

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }

    public String getTotal_supply_price() {
        return total_supply_price;
    }

    public void setTotal_supply_price(String total_supply_price) {
        this.total_supply_price = total_supply_price;
    }

    public String getTotal_market_price() {
        return total_market_price;
    }

    public void setTotal_market_price(String total_market_price) {
        this.total_market_price = total_market_price;
    }

    public String getTotal_sell_price() {
        return total_sell_price;
    }

    public void setTotal_sell_price(String total_sell_price) {
        this.total_sell_price = total_sell_price;
    }

    public String getTotal_pv() {
        return total_pv;
    }

    public void setTotal_pv(String total_pv) {
        this.total_pv = total_pv;
    }

    public String getTotal_score() {
        return total_score;
    }

    public void setTotal_score(String total_score) {
        this.total_score = total_score;
    }

    public String getTotal_coupon() {
        return total_coupon;
    }

    public void setTotal_coupon(String total_coupon) {
        this.total_coupon = total_coupon;
    }

    public String getTotal_product_weight() {
        return total_product_weight;
    }

    public void setTotal_product_weight(String total_product_weight) {
        this.total_product_weight = total_product_weight;
    }

    public String getSup_name() {
        return sup_name;
    }

    public void setSup_name(String sup_name) {
        this.sup_name = sup_name;
    }

    public String getYunfei_total() {
        // TextUtils.isEmpty is true for both null and "", so this getter never returns an empty
        // value, while the field itself stays unchanged.
        if(TextUtils.isEmpty(yunfei_total)){
            return "0";
        }
        return yunfei_total;
    }

    public void setYunfei_total(String yunfei_total) {
        this.yunfei_total = yunfei_total;
    }

    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPower_number() {
        // Returned exactly as set, with no default.
        return power_number;
    }

    public void setPower_number(String power_number) {
        this.power_number = power_number;
    }

    public String getAddress_detail() {
        return address_detail;
    }

    public void setAddress_detail(String address_detail) {
        this.address_detail = address_detail;
    }

}
