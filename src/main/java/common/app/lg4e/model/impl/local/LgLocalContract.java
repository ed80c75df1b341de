package common.app.lg4e.model.impl.local;

import common.app.lg4e.entity.Account;

import io.reactivex.Observable;

import java.util.List;

/**
 * The accounts kept on the device. The Observables do their work when subscribed, on the
 * subscribing thread.
 */
public interface LgLocalContract {

    /** Stores the account (a row with the same userName is replaced) as the current one. */
    Observable<Boolean> insertOrUpdateAccount(Account account);

    Observable<Boolean> deleteByAccount(Account account);

    Observable<List<Account>> getAccounts();

    /** The stored account marked current, or null. */
    Account getCurrentAccount();
}
