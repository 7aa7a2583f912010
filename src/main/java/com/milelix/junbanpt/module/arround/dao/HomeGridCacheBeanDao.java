/*
 * Reads and writes HomeGridCacheBean objects in the HOME_GRID_CACHE_BEAN table for greenDAO's
 * AbstractDao. Each row holds an autoincrement _id, a KEY text and an IMAGE_NAME text, and every
 * step from table creation to cursor reading uses that column order. Entities gain their _id only
 * after an insert, through updateKeyAfterInsert; until then hasKey is false. KEY carries no UNIQUE
 * or NOT NULL constraint, so duplicate or missing keys are stored as given.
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
 * DAO for table "HOME_GRID_CACHE_BEAN" (Offline cache of one home grid entry: its label, saved under key).
*/
public class HomeGridCacheBeanDao extends AbstractDao<HomeGridCacheBean, Long> {

    public static final String TABLENAME = "HOME_GRID_CACHE_BEAN";

    /**
     * Properties of entity HomeGridCacheBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        /**
         * Third property, ordinal 2, so it is bound at index 3 and read at offset + 2.
         */
        public final static Property ImageName = new Property(2, String.class, "imageName", false, "IMAGE_NAME");
    }


    public HomeGridCacheBeanDao(DaoConfig config) {
        super(config);
    }
    
    public HomeGridCacheBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Picks the IF NOT EXISTS form only when asked, so callers decide whether an existing
        // table is an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HOME_GRID_CACHE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"KEY\" TEXT," + // 1: key
                "\"IMAGE_NAME\" TEXT);"); // 2: imageName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Drops the table with all cached grid rows; with ifExists false a missing table makes the
        // statement fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOME_GRID_CACHE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HomeGridCacheBean entity) {
        // Each nullable field is bound only when set, so the slots are cleared first to leave
        // absent values as NULL.
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }

        String imageName = entity.getImageName();
        if (imageName != null) {
            stmt.bindString(3, imageName);
        }
    }

    /**
     * Mirror of the DatabaseStatement version for Android's SQLiteStatement; both must be kept in
     * step when columns change.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HomeGridCacheBean entity) {
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }

        String imageName = entity.getImageName();
        if (imageName != null) {
            stmt.bindString(3, imageName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HomeGridCacheBean readEntity(Cursor cursor, int offset) {
        // A NULL column becomes a null field, so a row with no image name yields an entity whose
        // getImageName is null.
        HomeGridCacheBean entity = new HomeGridCacheBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // imageName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HomeGridCacheBean entity, int offset) {
        // Overwrites all three fields of the given instance, so values it held before are lost.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImageName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HomeGridCacheBean entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HomeGridCacheBean entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HomeGridCacheBean entity) {
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
