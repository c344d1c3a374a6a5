/*
 * Keeps per-type search histories in the private "search_history" preferences file, each stored as
 * a JSON array of strings under the type name lower-cased, so "Park" and "park" share one list.
 * New entries go to the front, reads decode the array back, and the two clear methods drop either
 * one type or every type.
 */
package com.lanvarex.wg_park.utils.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvarex.wg_park.app.WgParkApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索界面的历史记录
 */

public class SearchHistorySharedPreferences {

    private static final String dbName = "search_history";

    public static void addSearchKey(String type, String search) {
        SharedPreferences preferences = WgParkApplication.context.getSharedPreferences(dbName, Context.MODE_PRIVATE);
        String json = preferences.getString(type.toLowerCase(), "");
        ArrayList<String> histories;
        if (TextUtils.isEmpty(json)) {
            histories = new ArrayList<>();
        } else {
            histories = new Gson().fromJson(json, new TypeToken<List<String>>() {
            }.getType());
        }
        // Newest first: the term is inserted at index 0, and a term already in the list is added
        // again rather than moved.
        histories.add(0, search);
        SharedPreferences.Editor editor = preferences.edit();
        // The whole list is re-encoded and rewritten on every add, and it has no size limit.
        editor.putString(type.toLowerCase(), new Gson().toJson(histories));
        editor.commit();
    }

    public static ArrayList<String> getHistories(String type) {
        SharedPreferences preferences = WgParkApplication.context.getSharedPreferences(dbName, Context.MODE_PRIVATE);
        String s = preferences.getString(type.toLowerCase(), "");
        // A missing key yields the default empty string, which returns a fresh empty list instead
        // of parsing.
        if (TextUtils.isEmpty(s))
            return new ArrayList<>();
        ArrayList<String> strings = new Gson().fromJson(s, new TypeToken<List<String>>() {
        }.getType());
        return strings;
    }

    public static void clearSearchHistory(String type){
        SharedPreferences preferences = WgParkApplication.context.getSharedPreferences(dbName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(type.toLowerCase());
        editor.commit();
    }

    public static void clearSearchHistory(){
        SharedPreferences preferences = WgParkApplication.context.getSharedPreferences(dbName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Clears every type's history in this file, unlike the overload that removes one key.
        editor.clear();
        editor.commit();
    }

}
