/*
 * Reads and writes UserInfo rows in tab_contact through the shared DBHelper, and looks up ids by
 * phone in both tab_contact and tab_contact_list. Each method gets the database from the helper
 * per call and maps cursor columns onto UserInfo setters by name. Exceptions are caught and
 * printed, and the method returns what it has gathered or an empty default. saveContact replaces
 * by id, so saving the same id twice leaves one row.
 */
package com.milelix.junbanpt.module.netphone.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.milelix.junbanpt.module.netphone.bean.UserInfo;
import com.milelix.junbanpt.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人个人数据信息 dao 类
 */

public class ContactTableDao {
	/**
	 * Supplied by the caller and used for every query; this class never closes the database it
	 * obtains.
	 */
	private DBHelper mHelper;
	
    public ContactTableDao(DBHelper dbHelper)
    {
		mHelper = dbHelper;
	}

	/**
	 * 查询所有联系人
	 */
	public List<UserInfo> getAllContact() {
		// Opens the database and runs the query outside the try, so a failure here reaches the
		// caller; only cursor reading is guarded.
		SQLiteDatabase db = mHelper.getReadableDatabase();
		String sql = "select * from " + ContactTable.TAB_NAME;
		Cursor cursor = db.rawQuery(sql, null);
		List<UserInfo> list = new ArrayList<UserInfo>();
		try {
			// Each row becomes a new UserInfo. An exception mid-loop leaves the rows read so far
			// in the returned list, which is never null.
			while (cursor.moveToNext()) {
				UserInfo info = new UserInfo();
				info.setName(cursor.getString(cursor.getColumnIndex(ContactTable.COL_NAME)));
				info.setPhone(cursor.getString(cursor.getColumnIndex(ContactTable.COL_PHONE)));
				info.setPhone_id(cursor.getString(cursor.getColumnIndex(ContactTable.PHONE_ID)));
				info.setCOL_ID(cursor.getString(cursor.getColumnIndex(ContactTable.COL_ID)));
                info.setAudio_type(cursor.getString(cursor.getColumnIndex(ContactTable.AUDIO_TYPE)));
				info.setPhone_time(cursor.getString(cursor.getColumnIndex(ContactTable.PHONE_TIME)));
                info.setTime(cursor.getString(cursor.getColumnIndex(ContactTable.TIME)));
                info.setVideo_type(cursor.getString(cursor.getColumnIndex(ContactTable.VIDEO_TYPE)));
				info.setCol_is_contact(cursor.getString(cursor.getColumnIndex(ContactTable.COL_IS_CONTACT)));
				list.add(info);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 按电话查询联系人列表中的联系人 id
	 */
	public String getContactInfo(String hxId) {
		// A null phone returns an empty string, the same value as no match or an error.
		if (hxId == null) {
			return "";
		}
		try {
			SQLiteDatabase db = mHelper.getReadableDatabase();
			// Queries tab_contact_list, not tab_contact; phone is that table's primary key, so at
			// most one row can match.
			String sql = "select * from " + ContactTableList.TAB_NAME + " where  phone=? ";
			String[] selectionArgs = { hxId };
			Cursor cursor = db.rawQuery(sql, selectionArgs);
			if (cursor.moveToNext()) {
				String col_id = cursor.getString(cursor.getColumnIndex(ContactTableList.COL_ID));
				cursor.close();
				return col_id;
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 按电话查询联系人 id
	 */
	public String getContactInfoHistory(String hxId) {
		if (hxId == null) {
			return "";
		}
		try {
			SQLiteDatabase db = mHelper.getReadableDatabase();
			// Queries tab_contact, where phone is not a key, so several rows may match. Only the
			// first row SQLite returns is used, without any ordering.
			String sql = "select * from " + ContactTable.TAB_NAME + " where  phone=? ";
			String[] selectionArgs = { hxId };
			Cursor cursor = db.rawQuery(sql, selectionArgs);
			if (cursor.moveToNext()) {
				String col_id = cursor.getString(cursor.getColumnIndex(ContactTable.COL_ID));
				cursor.close();
				return col_id;
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Looks up by the primary key id, so the loop runs at most once; returns null when the id is
	 * null or absent.
	 */
	public UserInfo getContactById(String usernumbers) {
		if (usernumbers == null) {
			return null;
		}
		// As in getAllContact, opening and querying happen before the try, so only row reading is
		// guarded.
		SQLiteDatabase db = mHelper.getReadableDatabase();
		String sql = "select * from " + ContactTable.TAB_NAME + " where id=?";
		String[] selectionArgs = {usernumbers};
		Cursor cursor = db.rawQuery(sql, selectionArgs);
		UserInfo info=null;
		try {
			while (cursor.moveToNext()) {
				info = new UserInfo();
				info.setName(cursor.getString(cursor.getColumnIndex(ContactTable.COL_NAME)));
				info.setPhone(cursor.getString(cursor.getColumnIndex(ContactTable.COL_PHONE)));
				info.setPhone_id(cursor.getString(cursor.getColumnIndex(ContactTable.PHONE_ID)));
				info.setCOL_ID(cursor.getString(cursor.getColumnIndex(ContactTable.COL_ID)));
                info.setAudio_type(cursor.getString(cursor.getColumnIndex(ContactTable.AUDIO_TYPE)));
				info.setPhone_time(cursor.getString(cursor.getColumnIndex(ContactTable.PHONE_TIME)));
                info.setTime(cursor.getString(cursor.getColumnIndex(ContactTable.TIME)));
                info.setVideo_type(cursor.getString(cursor.getColumnIndex(ContactTable.VIDEO_TYPE)));
				info.setCol_is_contact(cursor.getString(cursor.getColumnIndex(ContactTable.COL_IS_CONTACT)));
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info;
	}

	/**
	 * 保存一条联系人信息到数据库
	 * 
	 * @param info
	 */
	public void saveContact(UserInfo info) {
		if (info == null) {
			return;
		}
		try {
			LogUtils.v("保存单个联系人","");
			// Every mapped field is written, and the UserInfo getters turn null into empty
			// strings, so no column receives SQL NULL from this method.
			SQLiteDatabase db = mHelper.getReadableDatabase();
			ContentValues values = new ContentValues();
			// 将Bean每个字段插入到数据库
			values.put(ContactTable.COL_NAME, info.getName());
			values.put(ContactTable.COL_PHONE, info.getPhone());
			values.put(ContactTable.PHONE_ID, info.getPhone_id());
			values.put(ContactTable.COL_ID, info.getCOL_ID());
			values.put(ContactTable.COL_IS_CONTACT, info.getCol_is_contact());
            values.put(ContactTable.AUDIO_TYPE, info.getAudio_type());
            values.put(ContactTable.VIDEO_TYPE, info.getVideo_type());
            values.put(ContactTable.TIME, info.getTime());
			values.put(ContactTable.PHONE_TIME, info.getPhone_time());
			// replace deletes any row with the same id and inserts this one. For example, saving
			// id "7" with phone "100" and then with phone "200" leaves one row with phone "200".
			db.replace(ContactTable.TAB_NAME, null, values);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除一条联系人 根据id
	 * 
	 * @param mxCode
	 */
	public void deleteContactByHxId(String mxCode) {
		if (mxCode == null) {
			return;
		}
		try {
			LogUtils.v("数据库-》删除联系人信息mxCode：", mxCode);
			SQLiteDatabase db = mHelper.getReadableDatabase();
			// Matches the id column; a code with no matching row deletes nothing.
			db.delete(ContactTable.TAB_NAME, ContactTable.COL_ID + "=?", new String[] { mxCode });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Empties tab_contact but keeps the table, unlike ContactTable.DELETE_TAB, which drops it.
	 */
	public void deleteAllContact(){
		try {
			SQLiteDatabase db = mHelper.getReadableDatabase();
			db.delete(ContactTable.TAB_NAME, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns every tab_contact row whose phone equals hxId: null for a null argument, an empty
	 * list when nothing matches.
	 */
	public List<UserInfo> getContactByHx(String hxId) {
		if (hxId == null) {
			return null;
		}
		SQLiteDatabase db = mHelper.getReadableDatabase();
		String sql = "select * from " + ContactTable.TAB_NAME + " where " + ContactTable.COL_PHONE + "=?";
		String[] selectionArgs = {hxId};
		Cursor cursor = db.rawQuery(sql, selectionArgs);
		List<UserInfo> list = new ArrayList<UserInfo>();
		UserInfo info=new UserInfo();
		try {
			while (cursor.moveToNext()) {
				// A fresh UserInfo per row keeps list entries distinct; reusing one object would
				// make every entry the last row.
				info = new UserInfo();
				info.setName(cursor.getString(cursor.getColumnIndex(ContactTable.COL_NAME)));
				info.setPhone(cursor.getString(cursor.getColumnIndex(ContactTable.COL_PHONE)));
				info.setPhone_id(cursor.getString(cursor.getColumnIndex(ContactTable.PHONE_ID)));
				info.setCOL_ID(cursor.getString(cursor.getColumnIndex(ContactTable.COL_ID)));
                info.setAudio_type(cursor.getString(cursor.getColumnIndex(ContactTable.AUDIO_TYPE)));
				info.setPhone_time(cursor.getString(cursor.getColumnIndex(ContactTable.PHONE_TIME)));
                info.setTime(cursor.getString(cursor.getColumnIndex(ContactTable.TIME)));
                info.setVideo_type(cursor.getString(cursor.getColumnIndex(ContactTable.VIDEO_TYPE)));
				info.setCol_is_contact(cursor.getString(cursor.getColumnIndex(ContactTable.COL_IS_CONTACT)));
				list.add(info);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
}
