package common.app.im.model.db.dao;

import common.app.im.model.entity.ImGroup;
import common.app.lg4e.entity.Account;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one DAO per registered entity, each with its own copy of the master's DaoConfig (and so
 * its own identity scope). Registered now: Account, ImGroup.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig accountDaoConfig;
    private final DaoConfig imGroupDaoConfig;

    private final AccountDao accountDao;
    private final ImGroupDao imGroupDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        accountDaoConfig = daoConfigMap.get(AccountDao.class).clone();
        accountDaoConfig.initIdentityScope(type);

        accountDao = new AccountDao(accountDaoConfig, this);

        registerDao(Account.class, accountDao);

        imGroupDaoConfig = daoConfigMap.get(ImGroupDao.class).clone();
        imGroupDaoConfig.initIdentityScope(type);

        imGroupDao = new ImGroupDao(imGroupDaoConfig, this);

        registerDao(ImGroup.class, imGroupDao);
    }

    public void clear() {
        accountDaoConfig.clearIdentityScope();
        imGroupDaoConfig.clearIdentityScope();
    }

    public AccountDao getAccountDao() {
        return accountDao;
    }

    public ImGroupDao getImGroupDao() {
        return imGroupDao;
    }

}
