package com.app;

import common.app.lg4e.entity.Account;

/**
 * The chat session of the logged-in account: signed in with an account, signed out on log-out.
 */
public class ImManager {
    private static final ImManager instance = new ImManager();
    private Account mAccount;

    public static ImManager getInstance() {
        return instance;
    }

    /** Signs the account in to chat; the callback hears 1 on success. */
    public synchronized void imLogin(Account account, LoginCallback callback) {
        mAccount = account;
        if (callback != null) {
            callback.onResult(account != null ? 1 : 0, account != null ? "" : "no account");
        }
    }

    public synchronized void imLogout() {
        mAccount = null;
    }

    public interface LoginCallback {
        void onResult(int success, String msg);
    }
}
