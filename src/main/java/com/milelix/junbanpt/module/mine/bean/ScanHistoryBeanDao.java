/*
 * Maps ScanHistoryBean to the SCAN_HISTORY_BEAN SQLite table for greenDAO. createTable and
 * dropTable manage the schema. The two bindValues methods copy an entity into a statement, and
 * readKey and the readEntity methods copy a cursor row back into an entity. Column order is fixed
 * as _id, MD5_KEY, HISTORY_CONTEXT, DATA_SOURCE, and the bind indexes, cursor offsets and
 * Properties ordinals all depend on that same order.
 */
package com.milelix.junbanpt.module.mine.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.milelix.junbanpt.module.arround.dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @function : 扫码历史记录表
 */
public class ScanHistoryBeanDao extends AbstractDao<ScanHistoryBean, Long> {

    public static final String TABLENAME = "SCAN_HISTORY_BEAN";
    public ScanHistoryBeanDao(DaoConfig config) {
        super(config);
    }
    public ScanHistoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SCAN_HISTORY_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"MD5_KEY\" TEXT," + // 1: md5Key
                "\"HISTORY_CONTEXT\" TEXT," + // 2: historyContext
                "\"DATA_SOURCE\" TEXT);"); // 3: dataSource
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCAN_HISTORY_BEAN\"";
        db.execSQL(sql);
    }
    @Override
    protected final void bindValues(DatabaseStatement stmt, ScanHistoryBean entity) {
        // Bindings are cleared first because a statement can be reused. A null field is then
        // skipped and stays SQL NULL, rather than keeping the value bound for the previous entity.
        stmt.clearBindings();

        Long _id = entity.get_id();
        // A null id leaves parameter 1 as NULL, so the INTEGER PRIMARY KEY AUTOINCREMENT column
        // assigns a new row id on insert.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String md5Key = entity.getMd5Key();
        if (md5Key != null) {
            stmt.bindString(2, md5Key);
        }

        String historyContext = entity.getHistoryContext();
        if (historyContext != null) {
            stmt.bindString(3, historyContext);
        }

        String dataSource = entity.getDataSource();
        if (dataSource != null) {
            stmt.bindString(4, dataSource);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ScanHistoryBean entity) {
        // Binds the same way as the DatabaseStatement version, for the platform SQLiteStatement
        // type. Bind indexes are 1-based, so property ordinal n binds to index n+1.
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String md5Key = entity.getMd5Key();
        if (md5Key != null) {
            stmt.bindString(2, md5Key);
        }

        String historyContext = entity.getHistoryContext();
        if (historyContext != null) {
            stmt.bindString(3, historyContext);
        }

        String dataSource = entity.getDataSource();
        if (dataSource != null) {
            stmt.bindString(4, dataSource);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row. The key is at offset+0,
        // and a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }


    @Override
    public ScanHistoryBean readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal, and NULL becomes null. With offset 0, a
        // row (5, 'a', 'b', 'c') gives id 5, md5Key 'a', historyContext 'b' and dataSource 'c'.
        ScanHistoryBean entity = new ScanHistoryBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // md5Key
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // historyContext
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // dataSource
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ScanHistoryBean entity, int offset) {
        // Overwrites all four fields of the given instance, setting a field to null wherever its
        // column is NULL.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMd5Key(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHistoryContext(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDataSource(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }


    @Override
    protected final Long updateKeyAfterInsert(ScanHistoryBean entity, long rowId) {
        // Writes the row id SQLite produced back into the entity, so a bean inserted with a null
        // id carries its key afterwards.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ScanHistoryBean entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ScanHistoryBean entity) {
        // Unlike getKey there is no null check here, so entity must be non-null.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    public static class Properties {
        /**
         * Ordinals 0 to 3 match the createTable column order. The last argument is the column name
         * used in queries, and only _id is flagged as the primary key.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Md5Key = new Property(1, String.class, "md5Key", false, "MD5_KEY");
        public final static Property HistoryContext = new Property(2, String.class, "historyContext", false, "HISTORY_CONTEXT");
        public final static Property DataSource = new Property(3, String.class, "dataSource", false, "DATA_SOURCE");

    }
}
