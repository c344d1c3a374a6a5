/*
 * Static checks on the active network reported by ConnectivityManager. Each returns false when the
 * service or the active network is missing.
 */
package com.lanvarex.wg_park.httpUtil.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态判断
 */
public class NetWorkUtil {

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * 当前网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        // isAvailable can be true before a connection is made; isNetworkConnected tests
        // isConnected for that.
        return info != null && info.isAvailable();
    }

    /**
     * 当前是否已连上网络
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * 当前是否连着 WIFI
     */
    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A connected mobile network returns false here; only TYPE_WIFI counts.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
