/*
 * Finds the account of the fixed messenger type whose name equals the login, or null if none
 * matches; only the static method is usable.
 */
package org.telnolor.messenger.phone.pro.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.util.Log;

public class AccountHelper {

	public static Account getAccount(AccountManager accountManager, String login) {
		for (Account a : accountManager.getAccountsByType("com.calvirel.app.messenger")) {
			Log.d("logAccountHelper", "account=" + a.name + "," + a.type);
			if (a.name.equals(login)) {
				return a;
			}
		}
		return null;
	}

	private AccountHelper() {
	}
}
