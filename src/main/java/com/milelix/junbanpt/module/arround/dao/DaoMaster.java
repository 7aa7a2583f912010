/*
 * Ties eleven generated DAO classes to one SQLite schema at version 12 and hands out sessions that
 * use them. The constructor registers each DAO class so its config lands in daoConfigMap, which
 * newSession passes on to DaoSession. The static createAllTables and dropAllTables run the same
 * eleven DAOs' table statements. OpenHelper creates all tables when the database is first made,
 * while DevOpenHelper handles a version change by dropping and recreating them, so stored rows are
 * lost. newDevSession chains helper, master and session in one call.
 */
package com.milelix.junbanpt.module.arround.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.milelix.junbanpt.module.mine.bean.ScanHistoryBeanDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
* Master of DAO (schema version 12): knows all DAOs.
*/ 
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the master and the open helpers; the helper compares it with the version
     * stored in the database, and raising it triggers onUpgrade.
     */
    public static final int SCHEMA_VERSION = 12;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, a table that already exists makes its CREATE TABLE fail, which
        // is why onCreate passes false only for a newly made database.
        FileDaoDao.createTable(db, ifNotExists);
        HistoryRoundDao.createTable(db, ifNotExists);
        HomeBannerCacheBeanDao.createTable(db, ifNotExists);
        HomeGridCacheBeanDao.createTable(db, ifNotExists);
        LanNormalBeanDao.createTable(db, ifNotExists);
        LocationBeanDao.createTable(db, ifNotExists);
        NaviHistrotyBeanDao.createTable(db, ifNotExists);
        SearchRoundDao.createTable(db, ifNotExists);
        TranslateHistoryBeanDao.createTable(db, ifNotExists);
        UserJunBanDao.createTable(db, ifNotExists);
        ScanHistoryBeanDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, as DevOpenHelper passes, missing tables are skipped instead of
        // raising an error.
        FileDaoDao.dropTable(db, ifExists);
        HistoryRoundDao.dropTable(db, ifExists);
        HomeBannerCacheBeanDao.dropTable(db, ifExists);
        HomeGridCacheBeanDao.dropTable(db, ifExists);
        LanNormalBeanDao.dropTable(db, ifExists);
        LocationBeanDao.dropTable(db, ifExists);
        NaviHistrotyBeanDao.dropTable(db, ifExists);
        SearchRoundDao.dropTable(db, ifExists);
        TranslateHistoryBeanDao.dropTable(db, ifExists);
        UserJunBanDao.dropTable(db, ifExists);
        ScanHistoryBeanDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the database, running onCreate or onUpgrade as the stored
        // version requires, before any session exists.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration builds a DaoConfig in daoConfigMap; DaoSession looks each DAO up there
        // by class, so a DAO left out here would make that lookup return null and fail at clone().
        registerDaoClass(FileDaoDao.class);
        registerDaoClass(HistoryRoundDao.class);
        registerDaoClass(HomeBannerCacheBeanDao.class);
        registerDaoClass(HomeGridCacheBeanDao.class);
        registerDaoClass(LanNormalBeanDao.class);
        registerDaoClass(LocationBeanDao.class);
        registerDaoClass(NaviHistrotyBeanDao.class);
        registerDaoClass(SearchRoundDao.class);
        registerDaoClass(TranslateHistoryBeanDao.class);
        registerDaoClass(UserJunBanDao.class);
        registerDaoClass(ScanHistoryBeanDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // The Session scope caches loaded entities by key, so loading the same row twice in one
        // session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Uses the versions only for logging: going from 11 to 12, for example, drops all
            // eleven tables and recreates them empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
