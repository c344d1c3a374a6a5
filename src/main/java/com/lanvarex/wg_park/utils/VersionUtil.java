/*
 * Reads the running app's own versionName from PackageManager, returning an empty string instead
 * of null.
 */
package com.lanvarex.wg_park.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用版本信息
 */
public class VersionUtil {

    /**
     * 当前应用的 versionName；读不到时返回空串（作请求头 W-Version 使用，不能为 null）
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed package lookup gives the same empty result as a missing versionName.
            return "";
        }
    }
}
