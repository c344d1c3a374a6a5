// Stand-in for the Baidu map SDK (com.baidu.mapapi), written for this app from its callers; not the vendor's code.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu search SDK's PoiInfo: a named place with its address text and position.
 */
public class PoiInfo {
    public String name;
    public String address;
    public LatLng location;
}
