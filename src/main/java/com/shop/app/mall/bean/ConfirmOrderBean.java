/*
 * Holds the order-confirmation data: the remaining amount, the agreement name, the address id, the
 * nested product list, the payment types and several int flags. It has only plain getters and
 * setters, with no checks or defaults, so null fields stay null and ints default to zero.
 */
package com.shop.app.mall.bean;

import common.app.pojo.PayTypeBean;

import java.util.List;

public class ConfirmOrderBean {
    private String green_remain;//可用碳指标
    private String agreement_name;//框架协议名字
    /**
     * An int flag; its meaning comes from whoever fills this bean.
     */
    private int is_can_invoice;
    private String address_id;//地址id
    /**
     * Nested per-order data, passed through unchanged.
     */
    private ConfirmOrderBean_list list;
    private int is_need_address;//是否需要地址
    /**
     * Payment options offered on confirmation; stays null if never set.
     */
    private List<PayTypeBean> pay_types;
    /**
     * An int flag left at zero unless set.
     */
    private int is_show;

    public List<PayTypeBean> getPay_types() {
        return pay_types;
    }

    public void setPay_types(List<PayTypeBean> pay_types) {
        this.pay_types = pay_types;
    }

    public String getGreen_remain() {
        return green_remain;
    }

    public void setGreen_remain(String green_remain) {
        this.green_remain = green_remain;
    }

    public String getAgreement_name() {
        return agreement_name;
    }

    public void setAgreement_name(String agreement_name) {
        this.agreement_name = agreement_name;
    }

    public int getIs_can_invoice() {
        return is_can_invoice;
    }

    public ConfirmOrderBean_list getList() {
        return list;
    }

    public void setList(ConfirmOrderBean_list list) {
        this.list = list;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public void setIs_can_invoice(int is_can_invoice) {
        this.is_can_invoice = is_can_invoice;
    }

    public int getIs_need_address() {
        return is_need_address;
    }

    public void setIs_need_address(int is_need_address) {
        this.is_need_address = is_need_address;
    }

    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }
}
