/*
 * Serializable payload pairing a list of AdvertResponseInfo banners with a list of ParkInfo parks;
 * both lists are returned as stored, so each is null when nothing was set and caller changes reach
 * this object.
 */
package com.lanvarex.wg_park.mvp.entity.index;

import com.lanvarex.wg_park.mvp.entity.park.ParkInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class IndexEntityBean implements Serializable {
    private ArrayList<AdvertResponseInfo> banners;

    private ArrayList<ParkInfo> parks;

    public ArrayList<AdvertResponseInfo> getBanners() {
        return banners;
    }

    public void setBanners(ArrayList<AdvertResponseInfo> banners) {
        this.banners = banners;
    }

    public ArrayList<ParkInfo> getParks() {
        return parks;
    }

    public void setParks(ArrayList<ParkInfo> parks) {
        this.parks = parks;
    }
}
