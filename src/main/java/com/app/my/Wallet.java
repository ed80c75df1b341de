package com.app.my;

/**
 * Types shared by the wallet screens.
 */
public class Wallet {
    /** Hears the user's approval state (-1 none, 0 under review, 1 approved, 2 refused). */
    public interface GetApproveStateCallBack {
        void onGetApproveState(int state);
    }

    /** One wallet to choose: its code (type), its name (key) and its balance. */
    public static class WalletItem {
        public String type;
        public String key;
        public String balance;

        public WalletItem(String type, String key, String balance) {
            this.type = type;
            this.key = key;
            this.balance = balance;
        }
    }
}
