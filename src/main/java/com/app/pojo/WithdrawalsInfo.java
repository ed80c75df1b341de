package com.app.pojo;

import common.app.pojo.BankCard;

import java.util.List;

/**
 * Withdrawal rule of user/takecash/Add: the wallet's balance, its rule and the user's bank cards,
 * with the record list and the withdrawal form.
 */
public class WithdrawalsInfo {
    /** The balance that can be withdrawn. */
    public String wallet;
    public Rule set;
    public List<BankCard.Card> bank;

    /** The rule: fee percent with its bounds, how the fee is taken, amount limits and hints. */
    public static class Rule {
        public String tax;
        public String taxlow;
        public String taxtop;
        /** "1": the fee is taken out of the amount. */
        public String taxtype;
        public String minnum;
        public String maxnum;
        public String hint_num;
        public String hint_tax;
        /** Empty or "1": the pay password is asked. */
        public String pass2;
    }

    /** Withdrawal records of user/takecash/Lists (newest first). */
    public static class Record {
        public List<Item> data;

        /** One withdrawal: its id (to revoke it), amount, fee, wallet name, state and time. */
        public static class Item {
            public String id;
            public String number;
            public String tax;
            public String wallet_name;
            public String status_name;
            public String addtime;
        }
    }

    /** The withdrawal form sent to user/takecash/Insert. */
    public static class Info {
        public String number;
        public String bankcardid;
        public String pass2;
        public String wallet_type;
        public String remark;
        public String img_piao;
    }
}
