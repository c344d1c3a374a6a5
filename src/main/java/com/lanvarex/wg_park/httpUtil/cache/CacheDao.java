/*
 * Keeps a login record table and a page cache table in one SQLite file behind a single shared
 * instance. The first getInstance call builds CacheDbHelper and registers it with DatabaseManager;
 * every method then opens the database from that manager and closes it when done. Member rows
 * carry a login_state flag, which saveMember sets to 1 and quitAccount sets to 0. Page rows hold
 * JSON keyed by type with an end_time; savePage writes them, and returnPageInfo reads them and
 * drops any it finds expired.
 */
package com.lanvarex.wg_park.httpUtil.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.lanvarex.wg_park.httpUtil.util.TimeUtils;
import com.lanvarex.wg_park.httpUtil.util.ToastUtil;
import com.lanvarex.wg_park.mvp.entity.login.LoginResponseBean;

import java.util.ArrayList;
import java.util.List;

public class CacheDao {
    /**
     * Static, so the helper is created and registered with DatabaseManager only once per process.
     */
    private static CacheDbHelper fangDbHelper;
    private static CacheDao instance;
    private String table_member = "member_info";
    private String table_page = "page_info";

    private CacheDao(Context context) {
        if (fangDbHelper == null) {
            fangDbHelper = new CacheDbHelper(context, "fang_data.db", null, 1);
            DatabaseManager.initializeInstance(fangDbHelper);
        }
    }

    /**
     * Synchronized so that concurrent first calls build one instance; after that the context
     * argument is ignored.
     */
    public static synchronized CacheDao getInstance(Context context) {
        if (null == instance) {
            instance = new CacheDao(context);
        }
        return instance;
    }

    public void saveMember(String mobile, String data) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        ContentValues value = new ContentValues();
        value.put("mobile", mobile);
        value.put("bean", data);
        value.put("login_state", 1);
        // Deleting every row first leaves at most one member, so both member readers see only the
        // latest login.
        db.delete(table_member, null, null);//先删除缓存的用户 在加入用户
        db.insert(table_member, null, value);
        DatabaseManager.getInstance().closeDatabase();
    }

    /**
     * The row stays but loses login_state 1, so returnMemberInfo stops returning it while
     * getMemberInfo still lists it.
     */
    public void quitAccount( String mobile,LoginResponseBean bean) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        ContentValues value = new ContentValues();
        value.put("bean", new Gson().toJson(bean));
        value.put("login_state", 0);
        db.update(table_member, value, " mobile = ?", new String[]{mobile});
        DatabaseManager.getInstance().closeDatabase();
    }

    public void deleteMember(String mobile) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        db.delete(table_member, "mobile = ?", new String[]{mobile});
        DatabaseManager.getInstance().closeDatabase();
    }

    /**
     * Changes only the stored bean; login_state is kept, and an unknown mobile updates no row.
     */
    public void updateMember(String mobile, String data) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        ContentValues value = new ContentValues();
        value.put("bean", data);
        db.update(table_member, value, " mobile = ?", new String[]{mobile});
        DatabaseManager.getInstance().closeDatabase();
    }

    /**
     * Returns the first member with login_state 1. It returns null when there is none, or on any
     * exception, which also shows a toast after the cursor and the database are closed.
     */
    public LoginResponseBean returnMemberInfo() {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            List<LoginResponseBean> list = new ArrayList<>();
            db = DatabaseManager.getInstance().openReadableDatabase();
            // Only rows with login_state 1 match; the column lookups below depend on the names
            // created in CacheDbHelper.
            cursor = db.rawQuery("select * from " + table_member + " where login_state=?", new String[]{"1"});
            while (cursor.moveToNext()) {
                String mobile = cursor.getString(cursor.getColumnIndex("mobile"));
                String data = cursor.getString(cursor.getColumnIndex("bean"));
                Gson gson = new Gson();
                LoginResponseBean item = gson.fromJson(data, LoginResponseBean.class);
                list.add(item);
            }
            cursor.close();
            DatabaseManager.getInstance().closeDatabase();
            if (list.size() > 0) {
                return list.get(0);
            }else {
                return null;
            }
        }catch (Exception e){
            if (cursor != null) cursor.close();
            if (db != null) DatabaseManager.getInstance().closeDatabase();
            ToastUtil.showShortToast("本地数据库结构出错");
        }
        return null;
    }
    /**
     * Returns every stored member whatever its login_state, and an empty list when the table is
     * empty.
     */
    public List<LoginResponseBean> getMemberInfo() {
        List<LoginResponseBean> list = new ArrayList<>();
        SQLiteDatabase db = DatabaseManager.getInstance().openReadableDatabase();
        Cursor cursor = db.query(table_member, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            String mobile = cursor.getString(cursor.getColumnIndex("mobile"));
            String data = cursor.getString(cursor.getColumnIndex("bean"));
            Gson gson = new Gson();
            LoginResponseBean item = gson.fromJson(data, LoginResponseBean.class);
            list.add(item);
        }
        cursor.close();
        DatabaseManager.getInstance().closeDatabase();
        return list;
    }

    public void savePage(String type, String data, int time_out) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        ContentValues value = new ContentValues();
        value.put("type", type);
        value.put("bean", data);
        // A time_out of 0 falls back to CacheTimeCofig.HOME_CACHE, 86400 seconds; end_time is
        // stored as text in the yyyy-MM-dd HH:mm pattern, so expiry has minute precision.
        value.put("end_time", TimeUtils.getNewDataSecond("yyyy-MM-dd HH:mm", time_out == 0 ? CacheTimeCofig.HOME_CACHE : time_out));
        // Removing older rows of the same type keeps one row per type, which returnPageInfo relies
        // on when it takes the first.
        db.delete(table_page, "type = ?", new String[]{type});//先删除相同的type的数据
        db.insert(table_page, null, value);
        DatabaseManager.getInstance().closeDatabase();
    }

    public void deletePage(String type) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        db.delete(table_page, "type = ?", new String[]{type});
        DatabaseManager.getInstance().closeDatabase();
    }

    /**
     * Overwrites bean but not end_time, so the entry still expires at the time set by savePage.
     */
    public void updatePage(String type, String data) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        ContentValues value = new ContentValues();
        value.put("bean", data);
        db.update(table_page, value, " type = ?", new String[]{type});
        DatabaseManager.getInstance().closeDatabase();
    }

    /**
     * Returns the cached JSON for this type, or null on a miss, on any exception, or when the row
     * has expired. An exception still closes the cursor, the transaction and the database.
     */
    public String returnPageInfo(String type) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            List<String> list = new ArrayList<>();
            db = DatabaseManager.getInstance().openReadableDatabase();
            db.beginTransaction();
            // distinct is true, and the transaction wraps only this query; it ends after the
            // cursor has been read.
            cursor = db.query(true, table_page, null, "type=?", new String[]{type}, null, null, null, null);//only read row once type
            db.setTransactionSuccessful();
            while (cursor.moveToNext()) {
                String mtype = cursor.getString(cursor.getColumnIndex("type"));
                String data = cursor.getString(cursor.getColumnIndex("bean"));
                String end_time = cursor.getString(cursor.getColumnIndex("end_time"));
                // Both times use the same minute pattern; when compare_date returns true for the
                // current time against end_time, the row is deleted and skipped.
                if (TimeUtils.compare_date(TimeUtils.getCurrentDate("yyyy-MM-dd HH:mm"), end_time, "yyyy-MM-dd HH:mm")) {
                    // deletePage opens and closes the database through DatabaseManager while this
                    // read still holds it open.
                    deletePage(mtype);
                    continue;
                }
                list.add(data);
            }
            cursor.close();
            db.endTransaction();
            DatabaseManager.getInstance().closeDatabase();
            if (list.size() > 0) {
                return list.get(0);
            }else {
                return null;
            }
        }catch (Exception e){
            if (cursor != null) cursor.close();
            if (db != null && db.inTransaction()) db.endTransaction();
            if (db != null) DatabaseManager.getInstance().closeDatabase();
            ToastUtil.showShortToast("本地数据库结构出错");
        }
        return null;
    }
}
