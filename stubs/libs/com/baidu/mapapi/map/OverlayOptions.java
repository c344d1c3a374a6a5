// Stand-in for the Baidu map SDK (com.baidu.mapapi), written for this app from its callers; not the vendor's code.
package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's OverlayOptions: describes an overlay for BaiduMap.addOverlay.
 */
public abstract class OverlayOptions {
    abstract Overlay newOverlay(BaiduMap map);
}
