/*
 * Reads and writes Account objects to the ACCOUNT table for greenDAO. createTable and dropTable
 * manage the schema, the two bindValues methods copy an Account's fields into an insert or update
 * statement, and readEntity copies a cursor row back. Both bindValues variants must bind the same
 * columns in the same order, since greenDAO uses one or the other depending on the statement type.
 * After an insert, updateKeyAfterInsert puts the row id SQLite assigned back on the entity, so
 * getKey and hasKey then see it.
 */
package common.app.im.model.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import common.app.lg4e.entity.Account;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps Account to the ACCOUNT table, keyed by the Long "_id" column. Each Property ordinal, the
 * column order in createTable, the bind index (ordinal + 1) and the cursor offset in readEntity
 * must all stay in step.
 */
public class AccountDao extends AbstractDao<Account, Long> {

    /**
     * Table name used in SQL; the quoted name in createTable and dropTable must match it.
     */
    public static final String TABLENAME = "ACCOUNT";

    /**
     * Properties of entity Account.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives an ordinal, a Java type, a field name, a primary-key flag and a
         * column name. QueryBuilder conditions use these, so a column renamed here but not in
         * createTable would point queries at a column that does not exist.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property Account = new Property(2, String.class, "account", false, "ACCOUNT");
        public final static Property AccessToken = new Property(3, String.class, "accessToken", false, "ACCESS_TOKEN");
        public final static Property InnerAccount = new Property(4, String.class, "innerAccount", false, "INNER_ACCOUNT");
        public final static Property NickName = new Property(5, String.class, "nickName", false, "NICK_NAME");
        public final static Property Mobile = new Property(6, String.class, "mobile", false, "MOBILE");
        public final static Property Email = new Property(7, String.class, "email", false, "EMAIL");
        public final static Property Is_shop = new Property(8, String.class, "is_shop", false, "IS_SHOP");
        /**
         * The int-typed properties (is_offline, is_set_question, current, approve_user) are NOT
         * NULL columns, so they are bound and read without null checks.
         */
        public final static Property Is_offline = new Property(9, int.class, "is_offline", false, "IS_OFFLINE");
        public final static Property Is_set_question = new Property(10, int.class, "is_set_question", false, "IS_SET_QUESTION");
        public final static Property Qrcode = new Property(11, String.class, "qrcode", false, "QRCODE");
        public final static Property Quick_pay = new Property(12, String.class, "quick_pay", false, "QUICK_PAY");
        public final static Property Current = new Property(13, int.class, "current", false, "CURRENT");
        public final static Property LoginUser = new Property(14, String.class, "loginUser", false, "LOGIN_USER");
        public final static Property Approve_user = new Property(15, int.class, "approve_user", false, "APPROVE_USER");
        public final static Property Name = new Property(16, String.class, "name", false, "NAME");
    }


    public AccountDao(DaoConfig config) {
        super(config);
    }

    public AccountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement does nothing when the table already exists; without it,
        // creating the table a second time throws.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns an id when none is bound and
        // does not reuse the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"ACCOUNT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_NAME\" TEXT," + // 1: userName
                "\"ACCOUNT\" TEXT," + // 2: account
                "\"ACCESS_TOKEN\" TEXT," + // 3: accessToken
                "\"INNER_ACCOUNT\" TEXT," + // 4: innerAccount
                "\"NICK_NAME\" TEXT," + // 5: nickName
                "\"MOBILE\" TEXT," + // 6: mobile
                "\"EMAIL\" TEXT," + // 7: email
                "\"IS_SHOP\" TEXT," + // 8: is_shop
                "\"IS_OFFLINE\" INTEGER NOT NULL ," + // 9: is_offline
                "\"IS_SET_QUESTION\" INTEGER NOT NULL ," + // 10: is_set_question
                "\"QRCODE\" TEXT," + // 11: qrcode
                "\"QUICK_PAY\" TEXT," + // 12: quick_pay
                "\"CURRENT\" INTEGER NOT NULL ," + // 13: current
                "\"LOGIN_USER\" TEXT," + // 14: loginUser
                "\"APPROVE_USER\" INTEGER NOT NULL ," + // 15: approve_user
                "\"NAME\" TEXT);"); // 16: name
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACCOUNT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Account entity) {
        // Clearing first means any field skipped below for being null is bound as SQL NULL rather
        // than keeping the value a reused statement held for an earlier entity.
        stmt.clearBindings();

        // A null id stays unbound, so an insert lets SQLite pick the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }

        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(3, account);
        }

        String accessToken = entity.getAccessToken();
        if (accessToken != null) {
            stmt.bindString(4, accessToken);
        }

        String innerAccount = entity.getInnerAccount();
        if (innerAccount != null) {
            stmt.bindString(5, innerAccount);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(6, nickName);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(7, mobile);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(8, email);
        }

        String is_shop = entity.getIs_shop();
        if (is_shop != null) {
            stmt.bindString(9, is_shop);
        }
        // Index 10 is ordinal 9 plus one. The int fields cannot be null, so they are bound
        // unconditionally.
        stmt.bindLong(10, entity.getIs_offline());
        stmt.bindLong(11, entity.getIs_set_question());

        String qrcode = entity.getQrcode();
        if (qrcode != null) {
            stmt.bindString(12, qrcode);
        }

        String quick_pay = entity.getQuick_pay();
        if (quick_pay != null) {
            stmt.bindString(13, quick_pay);
        }
        stmt.bindLong(14, entity.getCurrent());

        String loginUser = entity.getLoginUser();
        if (loginUser != null) {
            stmt.bindString(15, loginUser);
        }
        // Example of the index rule: approve_user has ordinal 15, binds at 16 and is read at
        // offset + 15.
        stmt.bindLong(16, entity.getApprove_user());

        String name = entity.getName();
        if (name != null) {
            // Index 17 is the last column, NAME, with ordinal 16.
            stmt.bindString(17, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Account entity) {
        // Makes the same bindings as the DatabaseStatement version above, but for a plain
        // SQLiteStatement. A column added to one must be added to the other.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }

        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(3, account);
        }

        String accessToken = entity.getAccessToken();
        if (accessToken != null) {
            stmt.bindString(4, accessToken);
        }

        String innerAccount = entity.getInnerAccount();
        if (innerAccount != null) {
            stmt.bindString(5, innerAccount);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(6, nickName);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(7, mobile);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(8, email);
        }

        String is_shop = entity.getIs_shop();
        if (is_shop != null) {
            stmt.bindString(9, is_shop);
        }
        stmt.bindLong(10, entity.getIs_offline());
        stmt.bindLong(11, entity.getIs_set_question());

        String qrcode = entity.getQrcode();
        if (qrcode != null) {
            stmt.bindString(12, qrcode);
        }

        String quick_pay = entity.getQuick_pay();
        if (quick_pay != null) {
            stmt.bindString(13, quick_pay);
        }
        stmt.bindLong(14, entity.getCurrent());

        String loginUser = entity.getLoginUser();
        if (loginUser != null) {
            stmt.bindString(15, loginUser);
        }
        stmt.bindLong(16, entity.getApprove_user());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(17, name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, and the key is its first
        // column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Account readEntity(Cursor cursor, int offset) {
        Account entity = new Account();
        // Builds an empty Account and fills it through the three-argument readEntity below, so
        // column reading lives in one place.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Account entity, int offset) {
        // The TEXT and id columns map SQL NULL back to null. getInt on the NOT NULL int columns at
        // offsets 9, 10, 13 and 15 needs no check.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAccount(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAccessToken(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setInnerAccount(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNickName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMobile(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEmail(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIs_shop(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIs_offline(cursor.getInt(offset + 9));
        entity.setIs_set_question(cursor.getInt(offset + 10));
        entity.setQrcode(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setQuick_pay(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCurrent(cursor.getInt(offset + 13));
        entity.setLoginUser(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setApprove_user(cursor.getInt(offset + 15));
        entity.setName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
    }

    @Override
    protected final Long updateKeyAfterInsert(Account entity, long rowId) {
        // rowId is the id SQLite gave the new row. Storing it on the entity makes hasKey return
        // true, so later calls treat the entity as stored.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Account entity) {
        // A null entity yields a null key rather than an exception; hasKey, by contrast, needs a
        // non-null entity.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Account entity) {
        // Returns true once an id is set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO treat Account objects as updatable entities.
        return true;
    }

}
