/*
 * Holds one greenDAO session on the app database and hands out its DAOs. getInstance rebuilds the
 * helper when AppApplication.getInstance returns a different object from the one the helper was
 * built on.
 */
package common.app.im.model.db;

import common.app.AppApplication;
import common.app.im.model.db.dao.AccountDao;
import common.app.im.model.db.dao.CityDao;
import common.app.im.model.db.dao.DaoMaster;
import common.app.im.model.db.dao.DaoSession;
import common.app.im.model.db.dao.ImGroupDao;

/**
 * The app's local database "app.db", opened once per application instance on its context.
 */
public class DBHelper {
    private static final String DB_NAME = "app.db";
    private static volatile DBHelper instance;

    private final AppApplication mApp;
    private final DaoSession mDaoSession;

    private DBHelper(AppApplication app) {
        mApp = app;
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(app, DB_NAME);
        // Opening the writable database here lets DaoMaster's open helper create the tables on
        // first use.
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static DBHelper getInstance() {
        AppApplication app = AppApplication.getInstance();
        // Double-checked locking on a volatile field: the outer test skips the lock in the common
        // case, and the inner test stops two threads from both building a helper.
        if (instance == null || instance.mApp != app) {
            synchronized (DBHelper.class) {
                if (instance == null || instance.mApp != app) {
                    instance = new DBHelper(app);
                }
            }
        }
        return instance;
    }

    public AccountDao getAccountDao() {
        return mDaoSession.getAccountDao();
    }

    public ImGroupDao getImGroupDao() {
        return mDaoSession.getImGroupDao();
    }

    public CityDao getCityDao() {
        return mDaoSession.getCityDao();
    }
}
