/*
 * One DatabaseManager serves the whole process and keeps the helper from the first
 * initializeInstance call. initializeInstance must run before getInstance, which throws otherwise.
 * Callers pair each open with a close, and the SQLiteDatabase is fetched and closed only at the
 * outermost pair.
 */
package com.lanvarex.wg_park.httpUtil.cache;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 缓存数据库的唯一连接。打开与关闭成对计数，只有最外层的 closeDatabase 才真正关闭，
 * 所以 CacheDao 里嵌套的打开（读缓存时删过期数据）共用同一个连接。
 */
public class DatabaseManager {

    private static DatabaseManager instance;
    private static SQLiteOpenHelper mDatabaseHelper;
    private int mOpenCounter;
    private SQLiteDatabase mDatabase;

    public static synchronized void initializeInstance(SQLiteOpenHelper helper) {
        // Later calls, even with another helper, change nothing.
        if (instance == null) {
            instance = new DatabaseManager();
            mDatabaseHelper = helper;
        }
    }

    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException(DatabaseManager.class.getSimpleName()
                    + " is not initialized, call initializeInstance(..) first.");
        }
        return instance;
    }

    /**
     * 可写连接
     */
    public synchronized SQLiteDatabase openDatabase() {
        // Example: open (count 1, connection fetched), nested open (2, same object), close (1,
        // kept), close (0, closed).
        if (++mOpenCounter == 1) {
            mDatabase = mDatabaseHelper.getWritableDatabase();
        }
        return mDatabase;
    }

    /**
     * 只读打开；已打开时返回同一个连接
     */
    public synchronized SQLiteDatabase openReadableDatabase() {
        // When a connection is already open, this returns it as it is, which may be the writable
        // one from openDatabase.
        if (++mOpenCounter == 1) {
            mDatabase = mDatabaseHelper.getReadableDatabase();
        }
        return mDatabase;
    }

    public synchronized void closeDatabase() {
        // The count > 0 guard makes an extra close do nothing instead of driving the count below
        // zero.
        if (mOpenCounter > 0 && --mOpenCounter == 0) {
            mDatabase.close();
        }
    }
}
