/*
 * Builds a session's DAOs from the master's config map. Each DaoConfig is cloned, given an
 * identity scope of the requested type, wrapped in its DAO and registered under its entity class,
 * so the base session's generic calls can find the DAO by class. The getters hand out those same
 * DAO instances for the session's life, and clear() empties all three identity scopes.
 */
package common.app.im.model.db.dao;

import common.app.im.model.entity.ImGroup;
import common.app.lg4e.entity.Account;
import common.app.mall.db.City;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one DAO per registered entity, each with its own copy of the master's DaoConfig (and so
 * its own identity scope). Registered now: Account, ImGroup, City.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig accountDaoConfig;
    private final DaoConfig imGroupDaoConfig;
    private final DaoConfig cityDaoConfig;

    private final AccountDao accountDao;
    private final ImGroupDao imGroupDao;
    private final CityDao cityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone keeps this session's identity scope apart from the master's config and from
        // other sessions made from the same master.
        accountDaoConfig = daoConfigMap.get(AccountDao.class).clone();
        accountDaoConfig.initIdentityScope(type);

        cityDaoConfig = daoConfigMap.get(CityDao.class).clone();
        cityDaoConfig.initIdentityScope(type);

        accountDao = new AccountDao(accountDaoConfig, this);

        cityDao = new CityDao(cityDaoConfig, this);

        registerDao(Account.class, accountDao);

        imGroupDaoConfig = daoConfigMap.get(ImGroupDao.class).clone();
        imGroupDaoConfig.initIdentityScope(type);

        imGroupDao = new ImGroupDao(imGroupDaoConfig, this);

        registerDao(ImGroup.class, imGroupDao);
        registerDao(City.class, cityDao);
    }

    public void clear() {
        // Drops only the cached entities; later loads build fresh objects from the rows.
        accountDaoConfig.clearIdentityScope();
        imGroupDaoConfig.clearIdentityScope();
        cityDaoConfig.clearIdentityScope();
    }

    public AccountDao getAccountDao() {
        return accountDao;
    }

    public ImGroupDao getImGroupDao() {
        return imGroupDao;
    }

    public CityDao getCityDao() {
        return cityDao;
    }

}
