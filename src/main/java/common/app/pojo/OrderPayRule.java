package common.app.pojo;

import java.util.List;

/**
 * The pay rule of an order (user/pay/GetPrePayConf): the total, the wallet rules with their
 * wallets, and the third-party ways.
 */
public class OrderPayRule {
    public String number_all;
    public String auto_recive_day;
    public String tname;
    public Object ids;
    public int online_only;
    public List<RechargeWay.PayWal> pay_method;
    public List<Conf> conf_all;

    /** One rule: which wallets may pay how much of the order. */
    public static class Conf {
        public String rule_id;
        public String title;
        public String number;
        public int is_deduct;
        public int is_elect_voucher;
        public List<ConfDetail> conf_detail;
        /** Filled by the payment screen from conf_detail (or the third-party ways). */
        public List<PayWallet> wallets;
    }

    /** One wallet of a rule: its balance, ratio and limits; status 0 must, 1 single, 2 multiple. */
    public static class ConfDetail {
        public String wallet_en;
        public String wallet_cn;
        public String logo;
        public String balance;
        public String ratio;
        public String limit_min;
        public String limit_max;
        public int is_edit;
        public int status;
    }

    /** A pay choice as the payment screen shows it. */
    public static class PayWallet {
        public String ruleId;
        public String type;
        public String name;
        public String logo;
        public String memo;
        public String editMemo;
        public String balance;
        public String ratio;
        public String minPayNum;
        public String maxPayNum;
        public String number;
        public String input;
        public int isEdit;
        public int status;
        public boolean isThird;
        public boolean isElectVoucher;
    }
}
