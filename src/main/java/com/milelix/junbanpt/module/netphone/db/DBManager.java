/*
 * Builds one DBHelper for a named database and hands that same helper to the four table DAOs, so
 * they all share one connection. Callers get the DAOs through the getters and finish with close,
 * which releases the helper they all share.
 */
package com.milelix.junbanpt.module.netphone.db;

import android.content.Context;

public class DBManager {

    private final DBHelper dbHelper;
    private final ContactTableDao contactTableDao;
    private final ContactTableListDao contactTableListDao;
    private final PersonalInfoTableDao personalInfoTableDao;
    private final UnlockingTableDao unlockingTableDao;

    public DBManager(Context context, String dbName, int versioncode) {
        // The helper is created first because every DAO constructor needs it. SQLiteOpenHelper
        // opens the database lazily, so no file is opened here.
        dbHelper = new DBHelper(context, dbName, versioncode);
        contactTableDao = new ContactTableDao(dbHelper);
        contactTableListDao = new ContactTableListDao(dbHelper);
        personalInfoTableDao = new PersonalInfoTableDao(dbHelper);
        unlockingTableDao = new UnlockingTableDao(dbHelper);
    }



    public ContactTableDao getContactTableDao() {
        return contactTableDao;
    }
    public ContactTableListDao getContactTableListDao() {
        return contactTableListDao;
    }
    public PersonalInfoTableDao getPersonalInfoTableDao() {
        return personalInfoTableDao;
    }
    public UnlockingTableDao getUnlockingTableDao() {
        return unlockingTableDao;
    }

    /**
     * 关闭数据库
     */
    public void close() {
        // Closes the shared database for all four DAOs at once.
        dbHelper.close();
    }

}
