/*
 * Persists HomeBannerCacheBean objects in the HOME_BANNER_CACHE_BEAN table through greenDAO's
 * AbstractDao. Three columns, _id, KEY and IMAGE_SIZE, are kept in one order across the Properties
 * ordinals, the CREATE statement, statement binding and cursor reading, so a new column must be
 * added at the same position in all four. The key column has no UNIQUE constraint, so nothing here
 * stops two rows sharing one key; a caller that wants one row per key must look it up before
 * inserting.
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
 * DAO for table "HOME_BANNER_CACHE_BEAN" (Offline cache of a home screen's banner or grid: how many images were saved under key).
*/
public class HomeBannerCacheBeanDao extends AbstractDao<HomeBannerCacheBean, Long> {

    public static final String TABLENAME = "HOME_BANNER_CACHE_BEAN";

    /**
     * Properties of entity HomeBannerCacheBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        /**
         * Declared as String, so the image count is stored as TEXT and any numeric use needs
         * parsing.
         */
        public final static Property ImageSize = new Property(2, String.class, "imageSize", false, "IMAGE_SIZE");
    }


    public HomeBannerCacheBeanDao(DaoConfig config) {
        super(config);
    }
    
    public HomeBannerCacheBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Chooses between a plain CREATE TABLE and CREATE TABLE IF NOT EXISTS, the latter leaving
        // an existing table untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HOME_BANNER_CACHE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"KEY\" TEXT," + // 1: key
                "\"IMAGE_SIZE\" TEXT);"); // 2: imageSize
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOME_BANNER_CACHE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HomeBannerCacheBean entity) {
        // Clearing first matters because key and imageSize are only bound when non-null; an
        // unbound slot reads as NULL.
        stmt.clearBindings();

        Long _id = entity.get_id();
        // Leaving a null id unbound lets SQLite choose the id on insert.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }

        String imageSize = entity.getImageSize();
        if (imageSize != null) {
            stmt.bindString(3, imageSize);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HomeBannerCacheBean entity) {
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }

        String imageSize = entity.getImageSize();
        if (imageSize != null) {
            stmt.bindString(3, imageSize);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column is read here, at position offset, without building an entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HomeBannerCacheBean readEntity(Cursor cursor, int offset) {
        // Columns are read at offset, offset+1 and offset+2; with offset 0 that is _id, key and
        // imageSize in table order.
        HomeBannerCacheBean entity = new HomeBannerCacheBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // imageSize
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HomeBannerCacheBean entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImageSize(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HomeBannerCacheBean entity, long rowId) {
        // Writes the assigned row id back so the entity now has a key and hasKey returns true.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HomeBannerCacheBean entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HomeBannerCacheBean entity) {
        return entity.get_id() != null;
    }

    /**
     * Returning true keeps update operations allowed for this entity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
