/*
 * Maps NaviHistrotyBean objects to the NAVI_HISTROTY_BEAN table through greenDAO's AbstractDao.
 * bindValues feeds inserts and updates, readEntity turns query rows back into beans, and
 * updateKeyAfterInsert stores the generated id so the bean can be updated later. The five columns
 * keep one order across Properties, CREATE TABLE, the 1-based bind indexes and the offset-based
 * cursor reads, and that order must change in all of them together.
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
 * DAO for table "NAVI_HISTROTY_BEAN" (A navigation destination (navigation history)).
*/
public class NaviHistrotyBeanDao extends AbstractDao<NaviHistrotyBean, Long> {

    public static final String TABLENAME = "NAVI_HISTROTY_BEAN";

    /**
     * Properties of entity NaviHistrotyBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is the column's position; it binds at n + 1 and is read at offset + n. For
         * example, LontLng has ordinal 4, binds at 5 and is read at offset + 4.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Address = new Property(2, String.class, "address", false, "ADDRESS");
        public final static Property LatLng = new Property(3, double.class, "latLng", false, "LAT_LNG");
        public final static Property LontLng = new Property(4, double.class, "lontLng", false, "LONT_LNG");
    }


    public NaviHistrotyBeanDao(DaoConfig config) {
        super(config);
    }
    
    public NaviHistrotyBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true adds IF NOT EXISTS, so a second call on an existing table does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SQLite fills the id column when a row is inserted with a NULL id. The coordinate columns
        // reject NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"NAVI_HISTROTY_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"NAME\" TEXT," + // 1: name
                "\"ADDRESS\" TEXT," + // 2: address
                "\"LAT_LNG\" REAL NOT NULL," + // 3: latLng
                "\"LONT_LNG\" REAL NOT NULL);"); // 4: lontLng
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NAVI_HISTROTY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NaviHistrotyBean entity) {
        // Resets all parameters to NULL, so skipped null fields are stored as NULL rather than as
        // a previous bean's values.
        stmt.clearBindings();

        Long _id = entity.get_id();
        // With no id bound, SQLite assigns the next AUTOINCREMENT id, higher than any used before.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }

        // Bound without a null check because the field is a primitive double, matching the NOT
        // NULL column.
        stmt.bindDouble(4, entity.getLatLng());

        stmt.bindDouble(5, entity.getLontLng());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NaviHistrotyBean entity) {
        // Must match the DatabaseStatement overload column for column, since AbstractDao can use
        // either statement type.
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }

        stmt.bindDouble(4, entity.getLatLng());

        stmt.bindDouble(5, entity.getLontLng());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public NaviHistrotyBean readEntity(Cursor cursor, int offset) {
        // Columns start at offset. The name and address may be NULL and then become null; the
        // coordinates are NOT NULL and are read directly.
        NaviHistrotyBean entity = new NaviHistrotyBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // address
            cursor.getDouble(offset + 3), // latLng
            cursor.getDouble(offset + 4) // lontLng
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, NaviHistrotyBean entity, int offset) {
        // Refills an existing bean from the row instead of creating a new one, overwriting every
        // field.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLatLng(cursor.getDouble(offset + 3));
        entity.setLontLng(cursor.getDouble(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(NaviHistrotyBean entity, long rowId) {
        // Stores the id SQLite assigned, so later saves of this bean update the row instead of
        // inserting a copy.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(NaviHistrotyBean entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NaviHistrotyBean entity) {
        // entity must be non-null here, unlike in getKey; true means the bean already has a row.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows updates and refreshes of existing rows.
        return true;
    }
    
}
