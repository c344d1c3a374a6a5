// Stand-in for the Baidu map SDK (com.baidu.mapapi), written for this app from its callers; not the vendor's code.
package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's MapPoi (a place label tapped on the base map). The stand-in map
 * draws no base map labels, so BaiduMap.OnMapClickListener.onMapPoiClick is never called.
 */
public class MapPoi {
}
