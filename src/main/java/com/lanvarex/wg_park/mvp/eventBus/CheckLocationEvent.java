/*
 * Event that carries a longitude and latitude together with a source tag and the name of an
 * activity to return to; the coordinates can come in as doubles or as text.
 */
package com.lanvarex.wg_park.mvp.eventBus;

import android.text.TextUtils;

public class CheckLocationEvent {
    private String returnActivity;
    private double longitude;
    private double latitude;
    private String from;

    public String getReturnActivity() {
        return returnActivity;
    }

    public void setReturnActivity(String returnActivity) {
        this.returnActivity = returnActivity;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public CheckLocationEvent(double longitude, double latitude, String from, String returnActivity) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.from = from;
        this.returnActivity = returnActivity;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either gives 0 for that coordinate; any
     * other text that is not a number makes Double.valueOf throw NumberFormatException.
     */
    public CheckLocationEvent(String longitude, String latitude, String from, String returnActivity) {
        this.longitude = TextUtils.isEmpty(longitude)?0:Double.valueOf(longitude);
        this.latitude = TextUtils.isEmpty(latitude)?0:Double.valueOf(latitude);
        this.from = from;
        this.returnActivity = returnActivity;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
