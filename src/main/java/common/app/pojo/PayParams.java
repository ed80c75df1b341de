package common.app.pojo;

/**
 * Payment parameters of a created payment (user/recharge/Insert): its numbers and what the chosen
 * pay way needs (cashier JSON, pay page, link).
 */
public class PayParams {
    public String out_trade_no;
    public String out_order_no;
    public String jsondata;
    public String payurl;
    public String pay_link;
    public String target_zhi_fu;
    public int needcode;
    /** Set by the app: the chosen pay way's name. */
    public String payWayName;
}
