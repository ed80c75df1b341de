/*
 * Checks that AccountHelper.getAccount returns an account with the given name only when its type
 * is the messaging one added here. A name under another type, or an unknown name, gives null.
 */
package org.telnolor.messenger.phone.pro.utils;

import android.accounts.Account;
import android.accounts.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountHelperTest {
    @Test
    public void findsTheMessagingAccountByName() {
        AccountManager manager = AccountManager.get(RuntimeEnvironment.getApplication());
        shadowOf(manager).addAccount(new Account("alice", "com.calvirel.app.messenger"));
        shadowOf(manager).addAccount(new Account("bob", "other.type"));
        assertEquals("alice", AccountHelper.getAccount(manager, "alice").name);
        // bob exists, but under other.type, so he is not found.
        assertNull(AccountHelper.getAccount(manager, "bob"));
        assertNull(AccountHelper.getAccount(manager, "carol"));
    }
}
