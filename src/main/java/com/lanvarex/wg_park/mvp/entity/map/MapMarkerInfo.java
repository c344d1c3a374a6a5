/*
 * Serializable map marker filled by Gson, carrying a title, district, trade, sell and rent prices
 * and units in master and slave pairs, and a longitude and latitude. Most string getters turn a
 * missing value into an empty string, but title, trade and rentSlavePrice are returned as stored
 * and may be null.
 */
package com.lanvarex.wg_park.mvp.entity.map;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MapMarkerInfo implements Serializable {
    private String district;//行政区域
    private String sellMasterUnit;
    private String sellSlaveUnit;
    private String sellMasterPrice;
    private String sellSlavePrice;
    /**
     * Gson fills title from a JSON key named title or from the alternate name; if both appear, the
     * last one read wins.
     */
    @SerializedName(value = "title",alternate = "name")
    private String title;
    private String rentMasterPrice;
    private String rentSlavePrice;
    private String trade;//产业
    private String rentMasterUnit;
    private String rentSlaveUnit;
    /**
     * Primitive doubles stay 0.0 when the JSON lacks lng or lat, which looks the same as a real
     * zero coordinate.
     */
    private double lng;
    private double lat;

    /**
     * Only null is replaced, and an empty string passes through, so the result matches the
     * TextUtils.isEmpty checks below.
     */
    public String getDistrict() {
        return district==null?"":district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    /**
     * TextUtils.isEmpty covers null and the empty string alike; for example, null gives "" and
     * "12.5" gives "12.5".
     */
    public String getSellMasterUnit() {
        return TextUtils.isEmpty(sellMasterUnit)?"":sellMasterUnit;
    }

    public void setSellMasterUnit(String sellMasterUnit) {
        this.sellMasterUnit = sellMasterUnit;
    }

    public String getSellSlaveUnit() {
        return TextUtils.isEmpty(sellSlaveUnit)?"":sellSlaveUnit;
    }

    public void setSellSlaveUnit(String sellSlaveUnit) {
        this.sellSlaveUnit = sellSlaveUnit;
    }

    public String getSellMasterPrice() {
        return TextUtils.isEmpty(sellMasterPrice)?"":sellMasterPrice;
    }

    public void setSellMasterPrice(String sellMasterPrice) {
        this.sellMasterPrice = sellMasterPrice;
    }

    public String getSellSlavePrice() {
        return TextUtils.isEmpty(sellSlavePrice)?"":sellSlavePrice;
    }

    public void setSellSlavePrice(String sellSlavePrice) {
        this.sellSlavePrice = sellSlavePrice;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRentMasterPrice() {
        return TextUtils.isEmpty(rentMasterPrice)?"":rentMasterPrice;
    }

    public void setRentMasterPrice(String rentMasterPrice) {
        this.rentMasterPrice = rentMasterPrice;
    }

    /**
     * Unlike the other price getters, this one returns the stored value without a fallback, so it
     * can be null.
     */
    public String getRentSlavePrice() {
        return rentSlavePrice;
    }

    public void setRentSlavePrice(String rentSlavePrice) {
        this.rentSlavePrice = rentSlavePrice;
    }

    /**
     * Returned as stored, so it is null when the JSON omits it.
     */
    public String getTrade() {
        return trade;
    }

    public void setTrade(String trade) {
        this.trade = trade;
    }

    /**
     * Checks only for null, so an empty unit string is returned unchanged.
     */
    public String getRentMasterUnit() {
        return rentMasterUnit==null?"":rentMasterUnit;
    }

    public void setRentMasterUnit(String rentMasterUnit) {
        this.rentMasterUnit = rentMasterUnit;
    }

    public String getRentSlaveUnit() {
        return rentSlaveUnit==null?"":rentSlaveUnit;
    }

    public void setRentSlaveUnit(String rentSlaveUnit) {
        this.rentSlaveUnit = rentSlaveUnit;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }
}
