/*
 * One cluster point on the map: name and count label the cluster, and lat and lng place it. The
 * nested Mark holds a separate coordinate that the map moves to when the cluster is tapped. Both
 * classes are read-only and filled by deserialization.
 */
package com.lanvarex.wg_park.mvp.entity.map;

import java.io.Serializable;

/**
 * @description 地图聚合点：区域名称、数量、中心坐标，点击后定位到 mark
 */

public class GeoPolymerizeInfo implements Serializable {
    private String name;
    private int count;
    private double lat;
    private double lng;
    private Mark mark;

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public Mark getMark() {
        return mark;
    }

    /**
     * 点击聚合点后地图要定位的坐标
     */
    public static class Mark implements Serializable {
        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
