/*
 * Reads and writes rows of the per-user table through the shared DBHelper, one row per userid.
 * savePersonalInfo inserts or replaces a whole row, the update methods change one column of an
 * existing row, and the getters read one column for one user. Every method catches exceptions and
 * prints or swallows them, so a failed write is dropped and a failed read falls back to an empty
 * list or an empty string.
 */
package com.milelix.junbanpt.module.netphone.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.milelix.junbanpt.module.netphone.bean.PersonalInfoBean;
import com.milelix.junbanpt.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class PersonalInfoTableDao {

    private DBHelper mHelper;

    public PersonalInfoTableDao(DBHelper dbHelper) {
        this.mHelper = dbHelper;
    }

    /**
     * 获取所有个人信息
     *
     * @return
     */
    public List<PersonalInfoBean> getAllInfo() {
        // Loads every row. There is no ORDER BY, so the list follows whatever order SQLite
        // returns.
        Cursor cursor = mHelper.getReadableDatabase().rawQuery("select * from " + PersonalInfoTable.TAB_PERSONAL_INFO, null);
        List<PersonalInfoBean> list = new ArrayList<PersonalInfoBean>();
        try {
            // An empty table yields an empty list, not null.
            while (cursor.moveToNext()) {
                PersonalInfoBean bean = new PersonalInfoBean();
                // Columns are looked up by name, so their position in the table does not matter.
                bean.setUserid(cursor.getString(cursor.getColumnIndex(PersonalInfoTable.USERID)));
                bean.setPermission(cursor.getString(cursor.getColumnIndex(PersonalInfoTable.PERMISSION)));
                bean.setPhone(cursor.getString(cursor.getColumnIndex(PersonalInfoTable.PHONE)));
                bean.setUpdate_time(cursor.getString(cursor.getColumnIndex(PersonalInfoTable.UPDATE_TIME)));
                bean.setFinger(cursor.getString(cursor.getColumnIndex(PersonalInfoTable.FINGER)));
                list.add(bean);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public void deleteAllUserInfo() {
        try {
            // A null where clause and null arguments delete every row. getReadableDatabase returns
            // the same writable connection unless the database can only be opened read-only, which
            // is why writes work through it.
            mHelper.getReadableDatabase().delete(PersonalInfoTable.TAB_PERSONAL_INFO, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteUserInfo(String userid) {
        // A null id returns without touching the table.
        if (userid == null) {
            return;
        }
        try {
            LogUtils.v("数据库-》删除联系人信息mxCode：", userid);
            // The id is bound as an argument, not concatenated into the SQL.
            mHelper.getReadableDatabase().delete(PersonalInfoTable.TAB_PERSONAL_INFO, PersonalInfoTable.USERID + "=?", new String[]{userid});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void savePersonalInfo(PersonalInfoBean bean) {
        // A null bean is ignored.
        if (bean == null) {
            return;
        }
        try {
            SQLiteDatabase database = mHelper.getReadableDatabase();
            ContentValues values = new ContentValues();
            values.put(PersonalInfoTable.USERID, bean.getUserid());
            values.put(PersonalInfoTable.PHONE, bean.getPhone());
            values.put(PersonalInfoTable.UPDATE_TIME, bean.getUpdate_time());
            values.put(PersonalInfoTable.PERMISSION, bean.getPermission());
            values.put(PersonalInfoTable.FINGER, bean.getFinger());
            // replace deletes any row with the same userid and inserts the new one. Fields the
            // bean leaves null are stored as null instead of keeping their old values.
            database.replace(PersonalInfoTable.TAB_PERSONAL_INFO, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the permission text for one user. It falls back to an empty string when the id is
     * null, no row matches, or the query throws. A stored SQL NULL comes back as null.
     */
    public String getPersonalInfoPermission(String userid) {
        if (userid == null) {
            return "";
        }
        try {
            SQLiteDatabase database = mHelper.getReadableDatabase();
            Cursor cursor = database.rawQuery("select * from " + PersonalInfoTable.TAB_PERSONAL_INFO + " where  " + PersonalInfoTable.USERID + "=? ", new String[]{userid});
            // userid is the primary key, so at most one row matches and only that first row is
            // read.
            if (cursor.moveToNext()) {
                String perssion = cursor.getString(cursor.getColumnIndex(PersonalInfoTable.PERMISSION));
                cursor.close();
                return perssion;
            }
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * The cursor is closed in finally, which runs even after the return inside the if. An
     * exception is swallowed without printing and gives an empty string.
     */
    public String getFinger(String userid) {
        if (userid == null) {
            return "";
        }
        Cursor cursor = null;
        try {
            SQLiteDatabase database = mHelper.getReadableDatabase();
            cursor = database.rawQuery("select * from " + PersonalInfoTable.TAB_PERSONAL_INFO + " where  " + PersonalInfoTable.USERID + "=? ", new String[]{userid});
            if (cursor.moveToNext()) {
                return cursor.getString(cursor.getColumnIndex(PersonalInfoTable.FINGER));
            }
        } catch (Exception e) {
            return "";
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "";
    }

    /**
     * Returns the update_time text of one user, with the same empty-string fallbacks as
     * getPersonalInfoPermission.
     */
    public String getPersonalInfoTime(String userid) {
        if (userid == null) {
            return "";
        }
        try {
            SQLiteDatabase database = mHelper.getReadableDatabase();
            Cursor cursor = database.rawQuery("select * from " + PersonalInfoTable.TAB_PERSONAL_INFO + " where  " + PersonalInfoTable.USERID + "=? ", new String[]{userid});
            if (cursor.moveToNext()) {
                String time = cursor.getString(cursor.getColumnIndex(PersonalInfoTable.UPDATE_TIME));
                cursor.close();
                return time;
            }
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 更新联系人个人信息更新时间
     *
     * @param userid
     * @param time
     */
    public void updatePersonalInfoTime(String userid, String time) {
        if (userid == null) {
            return;
        }
        try {
            SQLiteDatabase database = mHelper.getReadableDatabase();
            ContentValues values = new ContentValues();
            values.put(PersonalInfoTable.UPDATE_TIME, time);
            // update only changes existing rows. If no row has this userid, nothing is written and
            // no row is created.
            database.update(PersonalInfoTable.TAB_PERSONAL_INFO, values, PersonalInfoTable.USERID + "=?", new String[]{userid});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新个人信息中的指纹信息
     *
     * @param userid
     * @param finger
     */
    public void updateFinger(String userid, String finger) {
        if (userid == null) {
            return;
        }
        try {
            SQLiteDatabase database = mHelper.getReadableDatabase();
            ContentValues values = new ContentValues();
            // A null finger is stored as SQL NULL.
            values.put(PersonalInfoTable.FINGER, finger);
            database.update(PersonalInfoTable.TAB_PERSONAL_INFO, values, PersonalInfoTable.USERID + "=?", new String[]{userid});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
