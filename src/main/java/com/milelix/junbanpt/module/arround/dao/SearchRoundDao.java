/*
 * Maps SearchRound beans to the two-column SEARCH_ROUND table through greenDAO's AbstractDao.
 * bindValues fills insert and update statements, readEntity rebuilds beans from cursor rows, and
 * updateKeyAfterInsert copies the generated id back. The column order _id, NAME is shared by
 * Properties, the schema, the bind indexes 1 and 2, and the cursor offsets 0 and 1.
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
 * DAO for table "SEARCH_ROUND" (A keyword searched for nearby places (search history)).
*/
public class SearchRoundDao extends AbstractDao<SearchRound, Long> {

    public static final String TABLENAME = "SEARCH_ROUND";

    /**
     * Properties of entity SearchRound.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * Name is the only data column, and nothing makes it unique, so the same keyword saved
         * twice gives two rows with different ids.
         */
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    }


    public SearchRoundDao(DaoConfig config) {
        super(config);
    }
    
    public SearchRoundDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NAME has no NOT NULL, so a bean with a null name is stored as a NULL keyword rather than
        // rejected.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_ROUND\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"NAME\" TEXT);"); // 1: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_ROUND\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchRound entity) {
        // Clearing makes each skipped null bind as NULL, not as a prior bean's value left on a
        // reused statement.
        stmt.clearBindings();

        Long _id = entity.get_id();
        // Leaving the id unbound lets AUTOINCREMENT pick the next id, e.g. 4 after ids up to 3
        // were used.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchRound entity) {
        // Kept identical to the DatabaseStatement overload, since AbstractDao may bind through
        // either type.
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, returning null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SearchRound readEntity(Cursor cursor, int offset) {
        // Reads _id at offset and NAME at offset + 1, turning NULL into null.
        SearchRound entity = new SearchRound( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // name
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SearchRound entity, int offset) {
        // Overwrites both fields of an existing bean in place.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SearchRound entity, long rowId) {
        // Saves the assigned row id into the bean, so a later save updates that row.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SearchRound entity) {
        if(entity != null) {
            // A null entity yields a null key rather than an exception.
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchRound entity) {
        // Requires a non-null entity; true means the bean already has a row.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets AbstractDao update and refresh existing SEARCH_ROUND rows.
        return true;
    }
    
}
