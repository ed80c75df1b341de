package com.app.pojo;

import common.app.pojo.ResultList;

import java.util.Map;

/**
 * Wallet history page (user/money/Lists, ListsNew, own/user/GetXfLists): the wallet's totals and
 * switches, the names of the trade types and one page of records.
 */
public class WalletHistory {
    /** Trade type code → its name. */
    public Map trade_type;
    public ResultList<History> list;
    private String total_remain;
    private String can_take_num;
    private String jd_pre_num;
    private int is_collect;
    private int transfer_open;
    private String total_in;
    private String total_out;
    private String recharge_open;
    private String takecash_open;

    public String getTotal_remain() {
        return total_remain;
    }

    public String getCan_take_num() {
        return can_take_num;
    }

    public String getJd_pre_num() {
        return jd_pre_num;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public int getTransfer_open() {
        return transfer_open;
    }

    public String getTotal_in() {
        return total_in;
    }

    public String getTotal_out() {
        return total_out;
    }

    public String getRecharge_open() {
        return recharge_open;
    }

    public String getTakecash_open() {
        return takecash_open;
    }

    /** One record: its trade type (named in typname by the screen), amount, note and time. */
    public static class History {
        public String type;
        public String typname;
        public String number;
        public String remark;
        public String addtime;
    }

    /** One trade type of user/money/GetTradeType. */
    public static class TradeType {
    }
}
