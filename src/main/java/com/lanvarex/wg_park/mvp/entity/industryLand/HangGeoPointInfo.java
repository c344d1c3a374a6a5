/*
 * Read-only point filled from the response: a latitude and longitude plus the IndustryInfo entity
 * for that point.
 */
package com.lanvarex.wg_park.mvp.entity.industryLand;

import java.io.Serializable;

/**
 * @description 地图上的地块点：坐标和地块信息
 */

public class HangGeoPointInfo implements Serializable {
    private double lat;
    private double lng;
    private IndustryInfo entity;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public IndustryInfo getEntity() {
        return entity;
    }
}
