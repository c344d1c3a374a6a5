// Stand-in for the Baidu map SDK (com.baidu.mapapi), written for this app from its callers; not the vendor's code.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's Marker: an icon drawn at a position on the map (see MarkerOptions).
 */
public class Marker extends Overlay {
    private final BaiduMap map;
    final LatLng position;
    BitmapDescriptor icon;
    final float alpha;
    final int yOffset;

    Marker(BaiduMap map, MarkerOptions options) {
        this.map = map;
        position = options.position;
        icon = options.icon;
        alpha = options.alpha;
        yOffset = options.yOffset;
        extraInfo = options.extraInfo;
        zIndex = options.zIndex;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        map.redraw();
    }

    /** 置于所有标注之上 */
    public void setToTop() {
        map.toTop(this);
    }
}
