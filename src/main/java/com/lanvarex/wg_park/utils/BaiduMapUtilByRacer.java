/*
 * Stateless helpers over a BaiduMap: drawing a detached View into a Bitmap for marker icons,
 * moving and zooming the camera, and adding a drawable marker. Each call acts only on the BaiduMap
 * passed in.
 */
package com.lanvarex.wg_park.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

/**
 * 百度地图工具类：标注图片、地图中心与缩放、资源图标标注
 */
public class BaiduMapUtilByRacer {

    /**
     * 把未加入界面的 View（如 item_map_yellow 标注布局）按其自身大小测量、布局并画成 Bitmap
     */
    public static Bitmap getBitmapFromView(View view) {
        // UNSPECIFIED in both directions lets the view take its own wanted size. layout must
        // follow, because a view that is not attached is never laid out by the system.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // A view that measures zero in either direction makes Bitmap.createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 设置地图中心点和缩放级别
     */
    public static void setMapStatus(double lat, double lng, BaiduMap baiduMap, int zoom) {
        // Center and zoom go into one status update, so they change together.
        MapStatus mapStatus = new MapStatus.Builder().target(new LatLng(lat, lng)).zoom(zoom).build();
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
    }

    /**
     * 只改缩放级别，中心不变
     */
    public static void setZoom(int zoom, BaiduMap baiduMap) {
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(zoom));
    }

    /**
     * 在 (lat, lng) 放一个图片资源标注（如 icon_gcoding 表示当前位置）
     *
     * @param distance 图标底边高出该点的像素数
     * @param isMoveTo 是否把地图中心移到该点
     */
    public static Marker showMarkerByResource(double lat, double lng, int resId, BaiduMap baiduMap, int distance, boolean isMoveTo) {
        LatLng point = new LatLng(lat, lng);
        MarkerOptions options = new MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromResource(resId)).yOffset(distance);
        // addOverlay returns a generic Overlay; built from MarkerOptions it is a Marker, which is
        // why the cast is needed.
        Marker marker = (Marker) baiduMap.addOverlay(options);
        if (isMoveTo) {
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(point));
        }
        return marker;
    }
}
