/*
 * Maps UserJunBan entities to rows of the USER_JUN_BAN SQLite table through greenDAO's
 * AbstractDao, which calls these hooks during inserts, updates and queries. createTable and
 * dropTable manage the schema. The bindValues methods write an entity's eight fields into a
 * prepared statement by 1-based parameter position, and the readEntity methods read them back from
 * a cursor by column offset. The same column order is shared by createTable, both bindValues, both
 * readEntity methods and Properties, so adding or reordering a column means changing all of them
 * together. After an insert, updateKeyAfterInsert copies the new row id into the entity.
 */
package com.milelix.junbanpt.module.arround.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class UserJunBanDao extends AbstractDao<UserJunBan, Long> {

    public static final String TABLENAME = "USER_JUN_BAN";


    public UserJunBanDao(DaoConfig config) {
        super(config);
    }

    public UserJunBanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * 创建表
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "USER_JUN_BAN"
        // (...), so calling it when the table already exists does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert with a NULL _id lets SQLite
        // assign a new key; MY_CONTACT_FLAG is the only NOT NULL column.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_JUN_BAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"PHONES\" TEXT," + // 1: phones
                "\"AVATAR_PATH\" TEXT," + // 2: avatarPath
                "\"JUN_BAN_NUMBER\" TEXT," + // 3: junBanNumber
                "\"NAME\" TEXT," + // 4: name
                "\"UID\" TEXT," + // 5: uid
                "\"GROUP_ALIA\" TEXT," + // 6: groupAlia
                "\"MY_CONTACT_FLAG\" INTEGER NOT NULL );"); // 7: myContactFlag
    }

    /**
     * 删除表
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_JUN_BAN\"";
        db.execSQL(sql);
    }

    /**
     * 绑定数据插入在插入方法中
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserJunBan entity) {
        // Clearing first matters because a statement can be reused across entities: a null field
        // below is simply not bound, and without the clear it would keep the previous entity's
        // value instead of becoming NULL.
        stmt.clearBindings();

        // Parameter indexes are 1-based and follow column order, so index 1 maps to column 0 (_id)
        // in createTable; a null _id leaves the parameter NULL and the database assigns the key.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String phones = entity.getPhones();
        if (phones != null) {
            stmt.bindString(2, phones);
        }

        String avatarPath = entity.getAvatarPath();
        if (avatarPath != null) {
            stmt.bindString(3, avatarPath);
        }

        String junBanNumber = entity.getJunBanNumber();
        if (junBanNumber != null) {
            stmt.bindString(4, junBanNumber);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(6, uid);
        }

        String groupAlia = entity.getGroupAlia();
        if (groupAlia != null) {
            stmt.bindString(7, groupAlia);
        }
        // myContactFlag is a primitive int and is always bound, which satisfies the NOT NULL
        // constraint on MY_CONTACT_FLAG.
        stmt.bindLong(8, entity.getMyContactFlag());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserJunBan entity) {
        // Same bindings as the DatabaseStatement overload but on a raw Android SQLiteStatement;
        // keep the two in step when columns change.
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String phones = entity.getPhones();
        if (phones != null) {
            stmt.bindString(2, phones);
        }

        String avatarPath = entity.getAvatarPath();
        if (avatarPath != null) {
            stmt.bindString(3, avatarPath);
        }

        String junBanNumber = entity.getJunBanNumber();
        if (junBanNumber != null) {
            stmt.bindString(4, junBanNumber);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(6, uid);
        }

        String groupAlia = entity.getGroupAlia();
        if (groupAlia != null) {
            stmt.bindString(7, groupAlia);
        }
        stmt.bindLong(8, entity.getMyContactFlag());
    }

    /**
     * 从游标读取主键
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's part of the row, at offset + 0; offset lets
        // the entity start partway through a wider cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * 游标加载数据表里面的数据
     */
    @Override
    public UserJunBan readEntity(Cursor cursor, int offset) {
        // Cursor column offset + i holds field i in createTable order, e.g. with offset 3 the name
        // is read from column 7; each nullable column maps SQL NULL to a Java null.
        UserJunBan entity = new UserJunBan( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // phones
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // avatarPath
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // junBanNumber
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // uid
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // groupAlia
                cursor.getInt(offset + 7) // myContactFlag
        );
        return entity;
    }

    /**
     * 通过游标给实体类属性赋值
     */
    @Override
    public void readEntity(Cursor cursor, UserJunBan entity, int offset) {
        // Fills an existing instance instead of creating one, using the same offset + i column
        // mapping as the constructor-based readEntity.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPhones(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAvatarPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setJunBanNumber(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGroupAlia(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // No isNull check here, since the column cannot hold NULL and the field is a primitive
        // int.
        entity.setMyContactFlag(cursor.getInt(offset + 7));
    }

    /**
     * 插入成功后，回写主键
     */
    @Override
    protected final Long updateKeyAfterInsert(UserJunBan entity, long rowId) {
        // rowId is SQLite's rowid, which for an INTEGER PRIMARY KEY column is the _id value
        // itself, so the entity now matches its stored row.
        entity.set_id(rowId);
        return rowId;
    }

    /**
     * 获取主键
     */
    @Override
    public Long getKey(UserJunBan entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserJunBan entity) {
        // Unlike getKey, this dereferences the entity directly, so callers must pass a non-null
        // entity.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Each Property holds the ordinal, Java type, field name, primary-key flag and column name;
     * ordinals 0 to 7 must match the cursor offsets and columns used above, and these constants
     * serve as column references when building queries on this table.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Phones = new Property(1, String.class, "phones", false, "PHONES");
        public final static Property AvatarPath = new Property(2, String.class, "avatarPath", false, "AVATAR_PATH");
        public final static Property JunBanNumber = new Property(3, String.class, "junBanNumber", false, "JUN_BAN_NUMBER");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Uid = new Property(5, String.class, "uid", false, "UID");
        public final static Property GroupAlia = new Property(6, String.class, "groupAlia", false, "GROUP_ALIA");
        public final static Property MyContactFlag = new Property(7, int.class, "myContactFlag", false, "MY_CONTACT_FLAG");
    }
}
