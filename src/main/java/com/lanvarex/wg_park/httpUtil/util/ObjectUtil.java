/*
 * Converts a Gson LinkedTreeMap into an instance of the given class by writing it to JSON and
 * reading it back. Any other object, null included, is returned unchanged.
 */
package com.lanvarex.wg_park.httpUtil.util;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

public class ObjectUtil {

    public static Object retrunObj(Object object,Class cls){
        if(object instanceof LinkedTreeMap){
            String s = new Gson().toJson(object);
            return new Gson().fromJson(s,cls);
        }
        return object;
    }
}
