/*
 * Creates the two tables that CacheDao uses in its SQLite file; SQLiteOpenHelper runs onCreate
 * once, when it finds no existing database.
 */
package com.lanvarex.wg_park.httpUtil.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CacheDbHelper extends SQLiteOpenHelper {

    public CacheDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // These column names must match the strings CacheDao reads and writes; login_state holds 1
        // for the signed-in member and 0 after quitAccount.
        String CREATE_TABLE = "create table member_info(" +
                "_id integer primary key autoincrement, " +
                " mobile varchar(20) ," +
                "bean varchar(20000) , " +
                "login_state int" +
                ");";
        db.execSQL(CREATE_TABLE);

        // end_time holds yyyy-MM-dd HH:mm text, 16 characters, which fits within varchar(20); type
        // holds the cache key.
        String CREATE_TABLE2 = "create table page_info(" +
                "_id integer primary key autoincrement, " +
                " type varchar(200) ," +
                "bean varchar(20000) ," +
                "end_time varchar(20)" +
                ");";
        db.execSQL(CREATE_TABLE2);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
