/*
 * Read-only navigation target. Longitude and latitude arrive as strings, which is the same type
 * AppInstallUtil takes when it builds its map addresses.
 */
package com.lanvarex.wg_park.mvp.entity.webview;

/**
 * @description 导航目的地：经度、纬度、地点名称
 */

public class NaviBean {
    private String lng;
    private String lat;
    private String add;

    public String getLng() {
        return lng;
    }

    public String getLat() {
        return lat;
    }

    public String getAdd() {
        return add;
    }
}
