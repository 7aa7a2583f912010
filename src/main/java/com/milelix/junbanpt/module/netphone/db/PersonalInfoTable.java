/*
 * Names the table and columns for per-user records and provides the SQL to create and drop that
 * table. DBHelper runs these strings, and PersonalInfoTableDao uses the constants as column keys.
 */
package com.milelix.junbanpt.module.netphone.db;

public class PersonalInfoTable {

    /**
     * 个人数据信息表
     */
    public static final String TAB_PERSONAL_INFO = "tab_personal_info";
    public static final String USERID = "userid";
    public static final String PHONE = "phone";
    public static final String UPDATE_TIME = "update_time";
    public static final String FINGER = "finger";
    public static final String PERMISSION = "permission";
    /**
     * 个人数据表创建语句
     */
    public static final String CREATE_TAB = "create table if not exists "
            + TAB_PERSONAL_INFO + " ("
            + USERID + " text primary key,"
            + PHONE + " text,"
            + UPDATE_TIME + " text,"
            + FINGER+ " text,"
            + PERMISSION + " text);";
    /**
     * 删除表语句
     */
    public static final String DELETE_TAB = "drop table if exists " + TAB_PERSONAL_INFO + ";";
}
