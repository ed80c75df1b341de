package common.app.pojo;

import java.util.List;
import java.util.Map;

/**
 * A recharge request (user/recharge/Insert), with the recharge rule and history.
 */
public class RechargeWay {
    private String number;
    private String type;
    private String payWayName;
    private String wallet_type;
    private String wallet_key;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPayWayName() {
        return payWayName;
    }

    public void setPayWayName(String payWayName) {
        this.payWayName = payWayName;
    }

    public String getWallet_type() {
        return wallet_type;
    }

    public void setWallet_type(String wallet_type) {
        this.wallet_type = wallet_type;
    }

    public String getWallet_key() {
        return wallet_key;
    }

    public void setWallet_key(String wallet_key) {
        this.wallet_key = wallet_key;
    }

    /** Recharge rule of user/recharge/Add: wallet code → name, and the pay ways. */
    public static class RecharRule {
        public Map<String, String> wallet;
        public List<PayWal> payList;
    }

    /** One pay way: its name and its code (e.g. "WeiXinApp"). */
    public static class PayWal {
        public String name;
        public String type;
        public String memo;
        public String logo;
    }

    /** Recharge history of user/recharge/Lists (newest first). */
    public static class RechargeHistory {
        public List<Item> data;

        /** One recharge: its payment number, amount, wallet, pay way and state (1 paid). */
        public static class Item {
            public String out_trade_no;
            public String number;
            public String wallet_type;
            public String pay_type;
            public int status;
        }
    }
}
