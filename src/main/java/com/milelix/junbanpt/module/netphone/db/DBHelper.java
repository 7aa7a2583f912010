/*
 * Defines the SQLite schema for this database: four tables, two written as inline SQL and two
 * taken from the CREATE_TAB strings of PersonalInfoTable and UnlockingTable. SQLiteOpenHelper
 * calls onCreate when the database file does not yet exist, and onUpgrade when the stored version
 * is lower than the one passed in. The upgrade path rebuilds tables from scratch instead of
 * migrating columns.
 */
package com.milelix.junbanpt.module.netphone.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * 数据库帮助类
 */
public class DBHelper extends SQLiteOpenHelper {

    /**
     * Holds the version given to the most recent constructor call; being static, it is shared by
     * every instance.
     */
    private static int sVersion = 1;

    public DBHelper(Context context, String name, int version) {
        // A null CursorFactory makes queries return the default cursor type.
        super(context, name, null, version);
        sVersion = version;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The "if not exists" guards let onUpgrade rerun the same statements right after its
        // drops.
        db.execSQL("create table if not exists tab_contact (id text primary key,phone text,phone_id text,audio_type text,video_type text,time text,phone_time text,is_contact text,name text);");
        db.execSQL("create table if not exists tab_contact_list (phone text primary key,id text,imUserId text,relationType text,sex text,junbanNum text,foeFlag text,avatarPath text,addType text,appNameCode text,companyName text,dummyName text,employeeId text,friendFlag text,name text);");
        db.execSQL(PersonalInfoTable.CREATE_TAB);
        db.execSQL(UnlockingTable.CREATE_TAB);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, final int newVersion) {
        Log.e("=======oldVersion",oldVersion+"====");
        // Only databases whose old version is 3 or below are rebuilt. Going from 2 to 5 drops and
        // recreates all four tables and discards their rows, while going from 4 to 5 leaves
        // everything as it was.
        if(oldVersion<=3){
            db.execSQL("drop table if exists tab_contact;");
            db.execSQL("drop table if exists tab_contact_list;");
            db.execSQL(PersonalInfoTable.DELETE_TAB);
            db.execSQL(UnlockingTable.DELETE_TAB);
            // These statements repeat onCreate's, so any schema change has to be made in both
            // places.
            db.execSQL("create table if not exists tab_contact (id text primary key,phone text,phone_id text,audio_type text,video_type text,time text,phone_time text,is_contact text,name text);");
            db.execSQL("create table if not exists tab_contact_list (phone text primary key,id text,imUserId text,relationType text,sex text,junbanNum text,foeFlag text,avatarPath text,addType text,appNameCode text,companyName text,dummyName text,employeeId text,friendFlag text,name text);");
            db.execSQL(PersonalInfoTable.CREATE_TAB);
            db.execSQL(UnlockingTable.CREATE_TAB);
        }
    }
}
