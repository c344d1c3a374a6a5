/*
 * Hands navigation to map apps: it checks whether a map package is installed, builds Baidu Maps
 * app and web addresses, and converts BD-09 coordinates to GCJ-02. Both conversion methods shift
 * the point in the same way and share gcjRadius and gcjTheta.
 */
package com.lanvarex.wg_park.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * 导航：判断地图应用是否安装，生成百度地图调起地址，百度(BD-09)坐标转高德(GCJ-02)坐标
 */
public class AppInstallUtil {

    private static final double X_PI = Math.PI * 3000.0 / 180.0;
    /**
     * 百度地图调起接口要求的来源标识
     */
    private static final String SRC = "andr.lanvarex.wg_park";

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
     * exception becomes false.
     */
    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 是否安装了高德地图
     */
    public static boolean InstallGDmap(Context context) {
        return isInstalled(context, "com.autonavi.minimap");
    }

    /**
     * 是否安装了百度地图
     */
    public static boolean InstallBDmap(Context context) {
        return isInstalled(context, "com.baidu.BaiduMap");
    }

    /**
     * 百度地图 App 驾车导航到 (lat,lng) 的 intent 地址，供 Intent.parseUri 使用
     */
    public static String getBaiduMapUri(String lat, String lng, String toPlace) {
        // Only toPlace goes through Uri.encode. lat and lng are inserted as given and marked
        // bd09ll, so they must already be Baidu coordinates.
        return "intent://map/direction?destination=latlng:" + lat + "," + lng + "|name:" + Uri.encode(toPlace)
                + "&coord_type=bd09ll&mode=driving&src=" + SRC
                + "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
    }

    /**
     * 未安装地图时在浏览器打开的百度地图网页，标注目的地
     */
    public static String getWebBaiduMapUri(String lat, String lng, String toPlace) {
        return "http://api.map.baidu.com/marker?location=" + lat + "," + lng + "&title=" + Uri.encode(toPlace)
                + "&content=" + Uri.encode(toPlace) + "&coord_type=bd09ll&output=html&src=" + SRC;
    }

    /**
     * 百度坐标 BD-09 转火星坐标 GCJ-02，返回纬度
     *
     * @param bd_lon 百度经度
     * @param bd_lat 百度纬度
     */
    public static double bd09_To_Gcj02_lat(double bd_lon, double bd_lat) {
        // Subtracts the fixed offsets, then returns the radius times the sine of the angle.
        // Example: bd_lon 116.4065 and bd_lat 39.916 give x 116.4 and y 39.91 before gcjRadius and
        // gcjTheta run.
        double x = bd_lon - 0.0065, y = bd_lat - 0.006;
        return gcjRadius(x, y) * Math.sin(gcjTheta(x, y));
    }

    /**
     * 百度坐标 BD-09 转火星坐标 GCJ-02，返回经度
     *
     * @param bd_lon 百度经度
     * @param bd_lat 百度纬度
     */
    public static double bd09_To_Gcj02_lon(double bd_lon, double bd_lat) {
        // Same shift as the latitude version, but returns the radius times the cosine of the
        // angle.
        double x = bd_lon - 0.0065, y = bd_lat - 0.006;
        return gcjRadius(x, y) * Math.cos(gcjTheta(x, y));
    }

    private static double gcjRadius(double x, double y) {
        return Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
    }

    private static double gcjTheta(double x, double y) {
        return Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
    }
}
