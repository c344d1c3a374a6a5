/*
 * Holds a paged park list response: ParkInfo items, a total count and GeoPolymerizeInfo entries.
 * It derives a map-marker list from the items whenever that list is requested.
 */
package com.lanvarex.wg_park.mvp.entity.park;

import com.lanvarex.wg_park.mvp.entity.BaseBean;
import com.lanvarex.wg_park.mvp.entity.map.GeoPolymerizeInfo;
import com.lanvarex.wg_park.mvp.entity.map.MapMarkerInfo;

import java.util.ArrayList;

/**
 * @description 园区列表及地图数据
 */

public class ParkListBean extends BaseBean {
    private ArrayList<ParkInfo> items;

    private ArrayList<GeoPolymerizeInfo> polymerizes;
    /**
     * 总数
     */
    private int total;

    private ArrayList<MapMarkerInfo> mapMarkerInfos;

    public ArrayList<GeoPolymerizeInfo> getPolymerizes() {
        return polymerizes;
    }

    public void setPolymerizes(ArrayList<GeoPolymerizeInfo> polymerizes) {
        this.polymerizes = polymerizes;
    }

    public ArrayList<ParkInfo> getItems() {
        return items;
    }

    /**
     * Returns null when items is unset; otherwise it builds a fresh marker list on every call and
     * stores it in mapMarkerInfos, which has no setter.
     */
    public ArrayList<MapMarkerInfo> getMapMarkerInfos() {
        if (getItems() == null) {
            return null;
        }

        // addAll of ParkInfo items into a MapMarkerInfo list compiles only because ParkInfo is a
        // MapMarkerInfo.
        // An empty item list gives an empty marker list.
        mapMarkerInfos = new ArrayList<MapMarkerInfo>();
        // Each pass replaces the list and adds all items, so the result holds each park once, in
        // the items' order.
        for (int i = 0; i < getItems().size(); i++) {
            mapMarkerInfos = new ArrayList<MapMarkerInfo>();
            mapMarkerInfos.addAll(items);
        }
        return mapMarkerInfos;
    }

    public void setItems(ArrayList<ParkInfo> items) {
        this.items = items;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
