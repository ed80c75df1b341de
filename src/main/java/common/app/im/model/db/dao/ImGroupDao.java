/*
 * Maps ImGroup objects to rows of the IM_GROUP SQLite table for greenDAO, keyed by a Long row id.
 * Each entry in Properties has an ordinal that fixes its column position. createTable lays the
 * columns out in that order, both bindValues methods write field k to statement parameter k+1, and
 * readEntity reads it from cursor column offset+k, so these four places must change together. An
 * insert leaves a null id unbound so SQLite assigns one, and updateKeyAfterInsert then copies the
 * new row id back onto the entity.
 */
package common.app.im.model.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import common.app.im.model.entity.ImGroup;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ImGroupDao extends AbstractDao<ImGroup, Long> {

    /**
     * createTable and dropTable spell this table name out in their SQL rather than using this
     * constant, so a rename must touch all three.
     */
    public static final String TABLENAME = "IM_GROUP";

    /**
     * Properties of entity ImGroup.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position in the row and the last is its SQL column
         * name; Id is the only property marked as primary key, and it maps to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupId = new Property(1, String.class, "groupId", false, "GROUP_ID");
        public final static Property GroupName = new Property(2, String.class, "groupName", false, "GROUP_NAME");
        public final static Property GType = new Property(3, String.class, "gType", false, "G_TYPE");
        public final static Property Auth = new Property(4, int.class, "auth", false, "AUTH");
        public final static Property Allowinvites = new Property(5, int.class, "allowinvites", false, "ALLOWINVITES");
        public final static Property Invite_need_confirm = new Property(6, int.class, "invite_need_confirm", false, "INVITE_NEED_CONFIRM");
        public final static Property Is_show_member_info = new Property(7, int.class, "is_show_member_info", false, "IS_SHOW_MEMBER_INFO");
        public final static Property Visitor_auth = new Property(8, int.class, "visitor_auth", false, "VISITOR_AUTH");
        public final static Property Managers = new Property(9, String.class, "managers", false, "MANAGERS");
        public final static Property Can_friend = new Property(10, int.class, "can_friend", false, "CAN_FRIEND");
        public final static Property GroupLogo = new Property(11, String.class, "groupLogo", false, "GROUP_LOGO");
        public final static Property GroupDesc = new Property(12, String.class, "groupDesc", false, "GROUP_DESC");
        public final static Property GroupOwner = new Property(13, String.class, "groupOwner", false, "GROUP_OWNER");
        public final static Property CreateTime = new Property(14, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property IsShield = new Property(15, int.class, "isShield", false, "IS_SHIELD");
        public final static Property IsBother = new Property(16, int.class, "isBother", false, "IS_BOTHER");
        public final static Property MMemberCount = new Property(17, int.class, "mMemberCount", false, "M_MEMBER_COUNT");
        public final static Property RowOwner = new Property(18, String.class, "rowOwner", false, "ROW_OWNER");
        public final static Property MAvatarOrigin = new Property(19, String.class, "mAvatarOrigin", false, "M_AVATAR_ORIGIN");
        public final static Property NickName = new Property(20, String.class, "nickName", false, "NICK_NAME");
        public final static Property Background = new Property(21, String.class, "background", false, "BACKGROUND");
        /**
         * Auth_see is the only boxed Integer property, so unlike the int columns it may be null,
         * and its column is the only INTEGER one without NOT NULL.
         */
        public final static Property Auth_see = new Property(22, Integer.class, "auth_see", false, "AUTH_SEE");
    }


    /**
     * Builds the DAO without a DaoSession; the two-argument form below also attaches the session.
     */
    public ImGroupDao(DaoConfig config) {
        super(config);
    }

    public ImGroupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of failing with an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Text columns for required fields carry NOT NULL, so a row whose groupId, groupName,
        // gType, groupOwner or rowOwner is missing cannot be stored; _id uses AUTOINCREMENT, so an
        // unset id receives a new row id that is not reused.
        db.execSQL("CREATE TABLE " + constraint + "\"IM_GROUP\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GROUP_ID\" TEXT NOT NULL ," + // 1: groupId
                "\"GROUP_NAME\" TEXT NOT NULL ," + // 2: groupName
                "\"G_TYPE\" TEXT NOT NULL ," + // 3: gType
                "\"AUTH\" INTEGER NOT NULL ," + // 4: auth
                "\"ALLOWINVITES\" INTEGER NOT NULL ," + // 5: allowinvites
                "\"INVITE_NEED_CONFIRM\" INTEGER NOT NULL ," + // 6: invite_need_confirm
                "\"IS_SHOW_MEMBER_INFO\" INTEGER NOT NULL ," + // 7: is_show_member_info
                "\"VISITOR_AUTH\" INTEGER NOT NULL ," + // 8: visitor_auth
                "\"MANAGERS\" TEXT," + // 9: managers
                "\"CAN_FRIEND\" INTEGER NOT NULL ," + // 10: can_friend
                "\"GROUP_LOGO\" TEXT," + // 11: groupLogo
                "\"GROUP_DESC\" TEXT," + // 12: groupDesc
                "\"GROUP_OWNER\" TEXT NOT NULL ," + // 13: groupOwner
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 14: createTime
                "\"IS_SHIELD\" INTEGER NOT NULL ," + // 15: isShield
                "\"IS_BOTHER\" INTEGER NOT NULL ," + // 16: isBother
                "\"M_MEMBER_COUNT\" INTEGER NOT NULL ," + // 17: mMemberCount
                "\"ROW_OWNER\" TEXT NOT NULL ," + // 18: rowOwner
                "\"M_AVATAR_ORIGIN\" TEXT," + // 19: mAvatarOrigin
                "\"NICK_NAME\" TEXT," + // 20: nickName
                "\"BACKGROUND\" TEXT," + // 21: background
                "\"AUTH_SEE\" INTEGER);"); // 22: auth_see
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IM_GROUP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ImGroup entity) {
        // Statements are reused across entities, so clearing first ensures an optional field
        // skipped below is bound as NULL rather than keeping the previous entity's value.
        stmt.clearBindings();

        // A null id is left unbound, which inserts NULL into _id and lets SQLite choose the key;
        // updateKeyAfterInsert then stores that key on the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameters are 1-based, so the field with Properties ordinal k goes to index k+1, e.g.
        // GroupId (ordinal 1) binds to index 2; these required strings are bound with no null
        // check.
        stmt.bindString(2, entity.getGroupId());
        stmt.bindString(3, entity.getGroupName());
        stmt.bindString(4, entity.getGType());
        stmt.bindLong(5, entity.getAuth());
        stmt.bindLong(6, entity.getAllowinvites());
        stmt.bindLong(7, entity.getInvite_need_confirm());
        stmt.bindLong(8, entity.getIs_show_member_info());
        stmt.bindLong(9, entity.getVisitor_auth());

        // Nullable text is bound only when present; otherwise the slot cleared above stays NULL.
        String managers = entity.getManagers();
        if (managers != null) {
            stmt.bindString(10, managers);
        }
        stmt.bindLong(11, entity.getCan_friend());

        String groupLogo = entity.getGroupLogo();
        if (groupLogo != null) {
            stmt.bindString(12, groupLogo);
        }

        String groupDesc = entity.getGroupDesc();
        if (groupDesc != null) {
            stmt.bindString(13, groupDesc);
        }
        stmt.bindString(14, entity.getGroupOwner());
        stmt.bindLong(15, entity.getCreateTime());
        stmt.bindLong(16, entity.getIsShield());
        stmt.bindLong(17, entity.getIsBother());
        stmt.bindLong(18, entity.getMMemberCount());
        stmt.bindString(19, entity.getRowOwner());

        String mAvatarOrigin = entity.getMAvatarOrigin();
        if (mAvatarOrigin != null) {
            stmt.bindString(20, mAvatarOrigin);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(21, nickName);
        }

        String background = entity.getBackground();
        if (background != null) {
            stmt.bindString(22, background);
        }

        // The value is unboxed to long for binding, and AUTH_SEE stays NULL when the entity holds
        // null.
        Integer auth_see = entity.getAuth_see();
        if (auth_see != null) {
            stmt.bindLong(23, auth_see);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but on the plain Android SQLiteStatement
     * path; the two bodies must stay identical or rows would differ depending on which path
     * greenDAO takes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ImGroup entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getGroupId());
        stmt.bindString(3, entity.getGroupName());
        stmt.bindString(4, entity.getGType());
        stmt.bindLong(5, entity.getAuth());
        stmt.bindLong(6, entity.getAllowinvites());
        stmt.bindLong(7, entity.getInvite_need_confirm());
        stmt.bindLong(8, entity.getIs_show_member_info());
        stmt.bindLong(9, entity.getVisitor_auth());

        String managers = entity.getManagers();
        if (managers != null) {
            stmt.bindString(10, managers);
        }
        stmt.bindLong(11, entity.getCan_friend());

        String groupLogo = entity.getGroupLogo();
        if (groupLogo != null) {
            stmt.bindString(12, groupLogo);
        }

        String groupDesc = entity.getGroupDesc();
        if (groupDesc != null) {
            stmt.bindString(13, groupDesc);
        }
        stmt.bindString(14, entity.getGroupOwner());
        stmt.bindLong(15, entity.getCreateTime());
        stmt.bindLong(16, entity.getIsShield());
        stmt.bindLong(17, entity.getIsBother());
        stmt.bindLong(18, entity.getMMemberCount());
        stmt.bindString(19, entity.getRowOwner());

        String mAvatarOrigin = entity.getMAvatarOrigin();
        if (mAvatarOrigin != null) {
            stmt.bindString(20, mAvatarOrigin);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(21, nickName);
        }

        String background = entity.getBackground();
        if (background != null) {
            stmt.bindString(22, background);
        }

        Integer auth_see = entity.getAuth_see();
        if (auth_see != null) {
            stmt.bindLong(23, auth_see);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's slice of the cursor, and a NULL _id reads
        // as null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public ImGroup readEntity(Cursor cursor, int offset) {
        // Creates an empty ImGroup and fills every field through the three-argument overload.
        ImGroup entity = new ImGroup();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, ImGroup entity, int offset) {
        // offset is where this entity's columns start in the cursor, so field k is at offset+k,
        // e.g. groupLogo at offset+11; only nullable columns are checked with isNull, and NOT NULL
        // ones are read directly.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupId(cursor.getString(offset + 1));
        entity.setGroupName(cursor.getString(offset + 2));
        entity.setGType(cursor.getString(offset + 3));
        entity.setAuth(cursor.getInt(offset + 4));
        entity.setAllowinvites(cursor.getInt(offset + 5));
        entity.setInvite_need_confirm(cursor.getInt(offset + 6));
        entity.setIs_show_member_info(cursor.getInt(offset + 7));
        entity.setVisitor_auth(cursor.getInt(offset + 8));
        entity.setManagers(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCan_friend(cursor.getInt(offset + 10));
        entity.setGroupLogo(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setGroupDesc(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setGroupOwner(cursor.getString(offset + 13));
        entity.setCreateTime(cursor.getLong(offset + 14));
        entity.setIsShield(cursor.getInt(offset + 15));
        entity.setIsBother(cursor.getInt(offset + 16));
        entity.setMMemberCount(cursor.getInt(offset + 17));
        entity.setRowOwner(cursor.getString(offset + 18));
        entity.setMAvatarOrigin(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setNickName(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setBackground(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        // A NULL AUTH_SEE becomes a null Integer; any other value is read as an int and boxed.
        entity.setAuth_see(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(ImGroup entity, long rowId) {
        // Called after an insert with SQLite's new row id, which is written back so the entity now
        // has a key and hasKey returns true.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(ImGroup entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(ImGroup entity) {
        // Unlike getKey, this dereferences the entity, so passing null throws
        // NullPointerException.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base DAO that existing ImGroup instances may be changed in
        // place, as updateKeyAfterInsert and the three-argument readEntity do.
        return true;
    }

}
