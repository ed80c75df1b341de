/*
 * Plain holder for an order submit, with public fields that callers set directly. Unset String
 * fields and Maps stay null, and video_type and buy_type default to 0.
 */
package com.shop.app.my.beans;

import java.util.Map;

/**
 * The fields of an order submit; unset ones are left out of the request.
 */
public class PayOrderBean {
    public String op_ids;
    public String num;
    public String order_name;
    public String wholesale_params;
    public int video_type;
    public String video_type_id;
    public int buy_type;
    public String address_id;
    /**
     * logtype and logtype_duid are raw Maps, so the compiler checks neither their key types nor
     * their value types.
     */
    public Map logtype;
    public Map logtype_duid;
    public Map<String, String> desc;
    public String phone;
    public String power_number;
    public String address_detail;
    public String is_private;
    public String pay_type;
    public String is_invoice;
    public String type;
    public String header;
    public String tax_no;
    public String bank_name;
    public String bank_account;
    public String license_address;
    public String company_phone;
    public String deduction_coupon_user_id;
}
