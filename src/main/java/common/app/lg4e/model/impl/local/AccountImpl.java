/*
 * insertOrUpdateAccount, deleteByAccount and getAccounts are wrapped in Observable.fromCallable,
 * so they touch the database only when the returned Observable is subscribed, on whatever
 * scheduler the subscriber picks. getCurrentAccount and clearCurrent run at once on the caller's
 * thread. The DAO is fetched from DBHelper on each call and is never cached here.
 */
package common.app.lg4e.model.impl.local;

import common.app.im.model.db.DBHelper;
import common.app.im.model.db.dao.AccountDao;
import common.app.lg4e.entity.Account;

import io.reactivex.Observable;

import java.util.List;

/**
 * Local account store on the greenDAO ACCOUNT table. Exactly one row has current = 1 after an
 * insertOrUpdateAccount; clearCurrent leaves none.
 */
public class AccountImpl implements LgLocalContract {
    /**
     * volatile makes the double-checked creation publish a fully built instance to other threads.
     */
    private static volatile AccountImpl instance;

    public static AccountImpl getInstance() {
        if (instance == null) {
            synchronized (AccountImpl.class) {
                if (instance == null) {
                    instance = new AccountImpl();
                }
            }
        }
        return instance;
    }

    private AccountDao dao() {
        return DBHelper.getInstance().getAccountDao();
    }

    @Override
    public Observable<Boolean> insertOrUpdateAccount(Account account) {
        return Observable.fromCallable(() -> {
            AccountDao dao = dao();
            // One transaction, so clearing the old current row and marking the new one cannot be
            // seen half done. Example: with rows A (current 1) and B (current 0), saving a new
            // object with B's userName and a null id sets A to 0, copies B's id onto the object,
            // and insertOrReplace overwrites B with current 1.
            return dao.getSession().callInTx(() -> {
                List<Account> current = dao.queryBuilder()
                        .where(AccountDao.Properties.Current.eq(1)).list();
                for (Account a : current) {
                    a.setCurrent(0);
                }
                dao.updateInTx(current);
                if (account.getId() == null && account.userName != null) {
                    List<Account> same = dao.queryBuilder()
                            .where(AccountDao.Properties.UserName.eq(account.userName)).limit(1).list();
                    if (!same.isEmpty()) {
                        account.setId(same.get(0).getId());
                    }
                }
                account.setCurrent(1);
                dao.insertOrReplace(account);
                return true;
            });
        });
    }

    @Override
    public Observable<Boolean> deleteByAccount(Account account) {
        return Observable.fromCallable(() -> {
            AccountDao dao = dao();
            // With neither an id nor a userName, nothing is deleted and the result is still true.
            if (account.getId() != null) {
                dao.deleteByKey(account.getId());
            } else if (account.userName != null) {
                dao.deleteInTx(dao.queryBuilder()
                        .where(AccountDao.Properties.UserName.eq(account.userName)).list());
            }
            return true;
        });
    }

    @Override
    public Observable<List<Account>> getAccounts() {
        return Observable.fromCallable(() -> dao().loadAll());
    }

    @Override
    public Account getCurrentAccount() {
        List<Account> list = dao().queryBuilder()
                .where(AccountDao.Properties.Current.eq(1)).limit(1).list();
        // Null when no row is current, for example after clearCurrent.
        return list.isEmpty() ? null : list.get(0);
    }

    /** Marks no stored account as current (logout). */
    public void clearCurrent() {
        AccountDao dao = dao();
        List<Account> list = dao.queryBuilder()
                .where(AccountDao.Properties.Current.eq(1)).list();
        for (Account a : list) {
            a.setCurrent(0);
        }
        dao.updateInTx(list);
    }
}
