/*
 * Map query result extending IndustryBaseBean that holds aggregated GeoPolymerizeInfo entries,
 * individual HangGeoPointInfo points and a total count, with both lists null until set.
 */
package com.lanvarex.wg_park.mvp.entity.industryLand;

import com.lanvarex.wg_park.mvp.entity.map.GeoPolymerizeInfo;

import java.util.List;

public class HangGeoResultEntity extends IndustryBaseBean {
    private List<GeoPolymerizeInfo> polymerize;
    private List<HangGeoPointInfo> points;
    /**
     * Set separately from the lists, so nothing here keeps it equal to the size of points or
     * polymerize; it is 0 when unset.
     */
    private int total;
    public List<GeoPolymerizeInfo> getPolymerize() {
        return polymerize;
    }
    public void setPolymerize(List<GeoPolymerizeInfo> polymerize) {
        this.polymerize = polymerize;
    }
    public int getTotal() {
        return total;
    }
    public void setTotal(int total) {
        this.total = total;
    }
    public List<HangGeoPointInfo> getPoints() {
        return points;
    }
    public void setPoints(List<HangGeoPointInfo> points) {
        this.points = points;
    }
}
