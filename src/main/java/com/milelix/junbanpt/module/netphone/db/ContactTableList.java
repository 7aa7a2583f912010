/*
 * Names the columns of tab_contact_list and builds its create and drop statements. Phone is the
 * primary key here, so each phone appears at most once, and every column, including sex and the
 * flags, is stored as text.
 */
package com.milelix.junbanpt.module.netphone.db;

/**
 * 将联系人信息存入手机本地数据库
 */
public class ContactTableList {

	// 联系人列表 数据库表
	public static final String TAB_NAME = "tab_contact_list";
	// 联系人列表 id
	public static final String COL_ID = "id";
	// 联系人列表 name
	public static final String COL_NAME = "name";
	// 联系人列表 电话
	public static final String COL_PHONE = "phone";
	/**
	 * Every column below is declared text, so numeric values such as sex or the flags read back as
	 * strings through a cursor's getString.
	 */
	public static final String IMUSERID = "imUserId";
	public static final String RELATIONTYPE = "relationType";
	public static final String SEX = "sex";
	public static final String JUNBANNUM = "junbanNum";
	public static final String FOEFLAG = "foeFlag";
	public static final String AVATARPATH = "avatarPath";
	public static final String ADDTYPE = "addType";
	public static final String APPNAMECODE = "appNameCode";
	public static final String COMPANYNAME = "companyName";
	public static final String DUMMYNAME = "dummyName";
	public static final String EMPLOYEEID= "employeeId";
	public static final String FRIENDFLAG = "friendFlag";

	// 建表语句
	public static final String CREATE_TAB = "create table if not exists " + TAB_NAME + " ("

			+ COL_PHONE + " text primary key,"

			+ COL_ID + " text,"

			+ IMUSERID + " text,"

			+ RELATIONTYPE + " text,"

			+ SEX + " text,"
			//驹伴号码
			+ JUNBANNUM + " text,"

			+ FOEFLAG + " text,"

			+ AVATARPATH + " text,"

			+ ADDTYPE + " text,"

			+ APPNAMECODE + " text,"

			+ COMPANYNAME + " text,"

			+ DUMMYNAME+ " text,"

			+ EMPLOYEEID + " text,"

			+ FRIENDFLAG + " text,"

			+ COL_NAME + " text" + ");";

	/**
	 * Drops tab_contact_list only; tab_contact has its own drop statement in ContactTable.
	 */
	public static final String DELETE_TAB = ("drop table if exists " + TAB_NAME + ";");

}
