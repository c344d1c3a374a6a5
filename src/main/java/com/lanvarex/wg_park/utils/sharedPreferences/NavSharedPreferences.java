/*
 * Stores and reads a single string under the key "NavThod" in the private preferences file
 * "nav_db", reopened through the application context on each call.
 */
package com.lanvarex.wg_park.utils.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanvarex.wg_park.app.WgParkApplication;

/**
 * 导航的存储
 */

public class NavSharedPreferences {

    private static final String dbName = "nav_db";

    public static void saveNavThod(String name) {
        SharedPreferences preferences = WgParkApplication.context.getSharedPreferences(dbName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("NavThod", name);
        // commit writes synchronously before returning; its boolean result is not checked.
        editor.commit();
    }

    public static String getNavThod() {
        SharedPreferences preferences = WgParkApplication.context.getSharedPreferences(dbName,
                Context.MODE_PRIVATE);
        // Returns the empty string when nothing has been saved yet.
        return preferences.getString("NavThod", "");
    }

}
