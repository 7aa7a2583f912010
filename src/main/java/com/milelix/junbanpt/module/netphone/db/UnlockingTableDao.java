/*
 * Reads and writes the unlocking settings table through the shared DBHelper, one row per userid.
 * saveInfo creates or replaces a full row, each update method rewrites one column of an existing
 * row, and each getter reads one column. Exceptions are caught and printed, so getters fall back
 * to a default string and failed writes are dropped without notice.
 */
package com.milelix.junbanpt.module.netphone.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class UnlockingTableDao {

    private DBHelper mHelper;

    public UnlockingTableDao(DBHelper dbHelper) {
        this.mHelper = dbHelper;
    }
    /**
     * Returns the junxun value for a user, or an empty string when the id is null, no row exists,
     * or the query throws. The finally block closes the cursor even after the return inside the
     * if.
     */
    public String getJunxun(String userid) {
        if (userid == null) {
            return "";
        }
        Cursor cursor = null;
        try {
            SQLiteDatabase database = mHelper.getReadableDatabase();
            cursor = database.rawQuery("select * from " + UnlockingTable.TAB_UNLOCKING + " where  " + UnlockingTable.USERID + "=? ", new String[]{userid});
            if (cursor.moveToNext()) {
                return cursor.getString(cursor.getColumnIndex(UnlockingTable.JUNXUN));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if(cursor!=null) {
                cursor.close();
            }
        }
        return "";
    }

    /**
     * 更新junxun解锁信息
     *
     * @param userid
     * @param junxun
     */
    public void updateJunxun(String userid, String junxun) {
        if (userid == null) {
            return;
        }
        try {
            SQLiteDatabase database = mHelper.getReadableDatabase();
            ContentValues values = new ContentValues();
            values.put(UnlockingTable.JUNXUN, junxun);
            // Only an existing row is changed. For a user with no saved row nothing happens, so
            // saveInfo has to create the row first.
            database.update(UnlockingTable.TAB_UNLOCKING, values, UnlockingTable.USERID + "=?", new String[]{userid});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取手势开关状态
     *
     * @param userid
     */
    public String getShoushiKaiguan(String userid) {
        if (userid == null) {
            return "";
        }
        Cursor cursor = null;
        try {
            SQLiteDatabase database = mHelper.getReadableDatabase();
            cursor = database.rawQuery("select * from " + UnlockingTable.TAB_UNLOCKING + " where  " + UnlockingTable.USERID + "=? ", new String[]{userid});
            // A stored SQL NULL is returned as null, not as the empty-string fallback.
            if (cursor.moveToNext()) {
                return cursor.getString(cursor.getColumnIndex(UnlockingTable.SHOUSHI_KAIGUAN));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if(cursor!=null) {
                cursor.close();
            }
        }
        return "";
    }

    /**
     * Sets shoushi_kaiguan on an existing row only, with the same no-row behaviour as
     * updateJunxun.
     */
    public void updateShoushiKaiguan(String userid, String status) {
        if (userid == null) {
            return;
        }
        try {
            SQLiteDatabase database = mHelper.getReadableDatabase();
            ContentValues values = new ContentValues();
            values.put(UnlockingTable.SHOUSHI_KAIGUAN, status);
            database.update(UnlockingTable.TAB_UNLOCKING, values, UnlockingTable.USERID + "=?", new String[]{userid});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 无记录或出错时默认返回"1"
     */
    public String getShowGuiji(String userid) {
        if (userid == null) {
            return "";
        }
        Cursor cursor = null;
        try {
            SQLiteDatabase database = mHelper.getReadableDatabase();
            cursor = database.rawQuery("select * from " + UnlockingTable.TAB_UNLOCKING + " where  " + UnlockingTable.USERID + "=? ", new String[]{userid});
            if (cursor.moveToNext()) {
                return cursor.getString(cursor.getColumnIndex(UnlockingTable.SHOW_GUIJI));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if(cursor!=null) {
                cursor.close();
            }
        }
        // This fallback differs from the other getters. A missing row or an exception yields "1",
        // while a null userid still yields an empty string.
        return "1";
    }

    /**
     * 更新show_guiji信息
     *
     * @param userid
     * @param showGuiji
     */
    public void updateShowGuiji(String userid, String showGuiji) {
        if (userid == null) {
            return;
        }
        try {
            SQLiteDatabase database = mHelper.getReadableDatabase();
            ContentValues values = new ContentValues();
            values.put(UnlockingTable.SHOW_GUIJI, showGuiji);
            database.update(UnlockingTable.TAB_UNLOCKING, values, UnlockingTable.USERID + "=?", new String[]{userid});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads this table's finger column, not the one in the personal info table, with an
     * empty-string fallback.
     */
    public String getFingerUn(String userid) {
        if (userid == null) {
            return "";
        }
        Cursor cursor = null;
        try {
            SQLiteDatabase database = mHelper.getReadableDatabase();
            cursor = database.rawQuery("select * from " + UnlockingTable.TAB_UNLOCKING + " where  " + UnlockingTable.USERID + "=? ", new String[]{userid});
            if (cursor.moveToNext()) {
                return cursor.getString(cursor.getColumnIndex(UnlockingTable.FINGER));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if(cursor!=null) {
                cursor.close();
            }
        }
        return "";
    }

    /**
     * 更新解锁表中的指纹信息
     *
     * @param userid
     * @param finger
     */
    public void updateFingerUn(String userid, String finger) {
        if (userid == null) {
            return;
        }
        try {
            SQLiteDatabase database = mHelper.getReadableDatabase();
            ContentValues values = new ContentValues();
            values.put(UnlockingTable.FINGER, finger);
            // A user with no row is left without one. A null finger is stored as SQL NULL.
            database.update(UnlockingTable.TAB_UNLOCKING, values, UnlockingTable.USERID + "=?", new String[]{userid});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes all five columns at once, which is how a row comes to exist for the update methods to
     * act on.
     */
    public void saveInfo(String userid,String junxun,String status,String showGuiji, String finger){
        try {
            SQLiteDatabase database = mHelper.getReadableDatabase();
            ContentValues values = new ContentValues();
            values.put(UnlockingTable.USERID, userid);
            values.put(UnlockingTable.JUNXUN, junxun);
            values.put(UnlockingTable.SHOUSHI_KAIGUAN, status);
            values.put(UnlockingTable.SHOW_GUIJI, showGuiji);
            values.put(UnlockingTable.FINGER, finger);
            // replace removes any row with the same userid before inserting. Values passed as null
            // are stored as SQL NULL, not kept from the old row.
            database.replace(UnlockingTable.TAB_UNLOCKING, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
