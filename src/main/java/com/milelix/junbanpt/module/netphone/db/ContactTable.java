/*
 * Names the columns of the tab_contact table and builds the statements that create and drop it.
 * All columns are text and id is the primary key, so a replace on an existing id overwrites that
 * row.
 */
package com.milelix.junbanpt.module.netphone.db;

/**
 * 将联系人信息 个人数据信息存入手机本地数据库
 */
public class ContactTable {

	// 联系人数据库表 表名
	public static final String TAB_NAME = "tab_contact";
	// 联系人 id
	public static final String COL_ID = "id";
	// 联系人 电话
	public static final String COL_PHONE = "phone";
	// 联系人电话号码
	public static final String PHONE_ID = "phone_id";
	// 音频类型
	public static final String AUDIO_TYPE = "audio_type";
	// 视频类型
	public static final String VIDEO_TYPE = "video_type";
	public static final String TIME = "time";
	public static final String PHONE_TIME = "phone_time";
	public static final String COL_IS_CONTACT = "is_contact";
	public static final String COL_NAME = "name";
	// 建表语句
	public static final String CREATE_TAB = "create table if not exists " + TAB_NAME + " ("

			+ COL_ID + " text primary key,"

			+ COL_PHONE + " text,"

			+ PHONE_ID + " text,"

			+ AUDIO_TYPE + " text,"

			+ VIDEO_TYPE + " text,"

			+ TIME + " text,"

			+ PHONE_TIME + " text,"

			+ COL_IS_CONTACT + " text,"

			+ COL_NAME + " text" + ");";

	/**
	 * With if exists, running this on a database that lacks the table does nothing instead of
	 * failing.
	 */
	public static final String DELETE_TAB = ("drop table if exists " + TAB_NAME + ";");

}
