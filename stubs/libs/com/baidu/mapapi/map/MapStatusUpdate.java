// Stand-in for the Baidu map SDK (com.baidu.mapapi), written for this app from its callers; not the vendor's code.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's MapStatusUpdate: a new centre and/or zoom (null / NaN keep the
 * map's current one), made by MapStatusUpdateFactory and applied with BaiduMap.setMapStatus.
 */
public class MapStatusUpdate {
    final LatLng target;
    final float zoom;

    MapStatusUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
