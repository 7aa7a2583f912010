/*
 * Maps LanNormalBean objects to the LAN_NORMAL_BEAN table through greenDAO's AbstractDao. The four
 * columns, _id, NAME, CODE and IS_CHECK, share one order across the property ordinals, table
 * creation, binding and reading. The boolean flag is the one field that is never null: it lives in
 * an INTEGER NOT NULL column as 1 or 0 and is always bound, while the other fields are bound only
 * when set. Inserting fills the entity's _id from the new row id.
 */
package com.milelix.junbanpt.module.arround.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "LAN_NORMAL_BEAN" (A recently used translation language).
*/
public class LanNormalBeanDao extends AbstractDao<LanNormalBean, Long> {

    public static final String TABLENAME = "LAN_NORMAL_BEAN";

    /**
     * Properties of entity LanNormalBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Code = new Property(2, String.class, "code", false, "CODE");
        /**
         * boolean.class rather than a boxed type, matching the NOT NULL column and the primitive
         * field.
         */
        public final static Property IsCheck = new Property(3, boolean.class, "isCheck", false, "IS_CHECK");
    }


    public LanNormalBeanDao(DaoConfig config) {
        super(config);
    }
    
    public LanNormalBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IS_CHECK is NOT NULL, so an insert must always supply it; both bind methods do so for
        // every entity.
        db.execSQL("CREATE TABLE " + constraint + "\"LAN_NORMAL_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"NAME\" TEXT," + // 1: name
                "\"CODE\" TEXT," + // 2: code
                "\"IS_CHECK\" INTEGER NOT NULL);"); // 3: isCheck
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LAN_NORMAL_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LanNormalBean entity) {
        // Clearing keeps skipped null name or code values from carrying over from a previous bind.
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }

        // Always bound, never skipped: true becomes 1 and false 0, which the NOT NULL column
        // requires.
        stmt.bindLong(4, entity.getIsCheck() ? 1L: 0L);
    }

    /**
     * Same four bindings for Android's SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LanNormalBean entity) {
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }

        stmt.bindLong(4, entity.getIsCheck() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LanNormalBean readEntity(Cursor cursor, int offset) {
        // The flag is read with getShort and compared to 0, so any non-zero value, such as 1 or 2,
        // counts as checked; no isNull test is needed because the column cannot hold NULL.
        LanNormalBean entity = new LanNormalBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // code
            cursor.getShort(offset + 3) != 0 // isCheck
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LanNormalBean entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsCheck(cursor.getShort(offset + 3) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LanNormalBean entity, long rowId) {
        // Gives the entity its key so it can be updated or deleted by id afterwards.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LanNormalBean entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LanNormalBean entity) {
        // True once an id exists, whether set by hand or by an insert.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
