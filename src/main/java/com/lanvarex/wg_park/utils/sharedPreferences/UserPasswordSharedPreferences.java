/*
 * Saves an account and password as two strings, "mobile" and "password", in the private
 * "Account_password" preferences file, and reads or wipes them; every method reopens the file
 * through the application context.
 */
package com.lanvarex.wg_park.utils.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanvarex.wg_park.app.WgParkApplication;

/**
 * 用户名密码存储
 */

public class UserPasswordSharedPreferences {

    private static final String dbName = "Account_password";

    public static void saveMessage(String account, String password) {
        SharedPreferences preferences = WgParkApplication.context.getSharedPreferences(dbName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("mobile", account);
        editor.putString("password", password);
        // Both keys go into one editor commit, so they are written together.
        editor.commit();
    }

    public static void clear() {
        SharedPreferences preferences = WgParkApplication.context.getSharedPreferences(dbName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Removes both keys and anything else stored in this file.
        editor.clear();
        editor.commit();
    }

    public static String getAccount() {
        SharedPreferences preferences = WgParkApplication.context.getSharedPreferences(dbName,
                Context.MODE_PRIVATE);
        // Each getter returns the empty string when nothing was saved or after clear.
        return preferences.getString("mobile", "");
    }


    public static String getPassword() {
        SharedPreferences preferences = WgParkApplication.context.getSharedPreferences(dbName,
                Context.MODE_PRIVATE);
        return preferences.getString("password", "");
    }

}
