/*
 * Holds a paged list response of workshop items with their total count and a list of
 * GeoPolymerizeInfo entries. It derives a map-marker list from the items on demand, so the map and
 * the list read the same objects.
 */
package com.lanvarex.wg_park.mvp.entity.otherList;

import com.lanvarex.wg_park.mvp.entity.BaseBean;
import com.lanvarex.wg_park.mvp.entity.map.GeoPolymerizeInfo;
import com.lanvarex.wg_park.mvp.entity.map.MapMarkerInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @description 列表及地图数据
 */

public class OtherListBean extends BaseBean implements Serializable {
    private ArrayList<WorkshopInfo> items;
    private int total;
    private ArrayList<MapMarkerInfo> mapMarkerInfos;
    private ArrayList<GeoPolymerizeInfo> polymerizes;

    public ArrayList<GeoPolymerizeInfo> getPolymerizes() {
        return polymerizes;
    }

    public void setPolymerizes(ArrayList<GeoPolymerizeInfo> polymerizes) {
        this.polymerizes = polymerizes;
    }

    /**
     * Returns null when items is unset; otherwise it rebuilds and stores mapMarkerInfos on each
     * call, so any earlier marker list is replaced.
     */
    public ArrayList<MapMarkerInfo> getMapMarkerInfos() {
        if (getItems() == null) {
            return null;
        }

        // addAll of WorkshopInfo items into a MapMarkerInfo list compiles only because
        // WorkshopInfo is a MapMarkerInfo.
        // An empty item list gives an empty marker list.
        mapMarkerInfos = new ArrayList<MapMarkerInfo>();
        // Each pass starts a new list and adds every item, so the result holds each item once, in
        // list order.
        for (int i = 0; i < getItems().size(); i++) {
            mapMarkerInfos = new ArrayList<MapMarkerInfo>();
            mapMarkerInfos.addAll(items);
        }
        return mapMarkerInfos;
    }

    public ArrayList<WorkshopInfo> getItems() {
        return items;
    }

    public void setItems(ArrayList<WorkshopInfo> items) {
        this.items = items;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
