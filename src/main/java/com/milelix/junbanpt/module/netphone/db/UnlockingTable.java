/*
 * Names the table and columns for per-user unlocking settings and provides its create and drop
 * SQL. DBHelper runs the SQL, and UnlockingTableDao uses the constants as column keys.
 */
package com.milelix.junbanpt.module.netphone.db;

public class UnlockingTable {

    /**
     * 解锁信息
     */
    public static final String TAB_UNLOCKING = "tab_unlocking";
    public static final String USERID = "userid";
    public static final String JUNXUN = "junxun";
    public static final String SHOUSHI_KAIGUAN= "shoushi_kaiguan";
    public static final String SHOW_GUIJI= "show_guiji";
    public static final String FINGER= "finger";
    /**
     * 解锁信息表创建语句
     */
    public static final String CREATE_TAB = "create table if not exists "
            + TAB_UNLOCKING + " ("
            + USERID + " text primary key,"
            + JUNXUN + " text,"
            + SHOUSHI_KAIGUAN + " text,"
            + FINGER+ " text,"
            + SHOW_GUIJI + " text);";
    /**
     * 删除表语句
     */
    public static final String DELETE_TAB = "drop table if exists " + TAB_UNLOCKING + ";";


}
