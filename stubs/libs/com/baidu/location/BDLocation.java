// Stand-in for the Baidu location SDK (com.baidu.location), written for this app from its callers; not the vendor's code.
package com.baidu.location;

/**
 * Stand-in for Baidu location's BDLocation: a position fix. The stand-in's fixes are given positions
 * (see LocationClient), so there is no accuracy radius or heading: both are 0.
 */
public class BDLocation {
    private final double latitude;
    private final double longitude;

    BDLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return 0;
    }

    public float getDirection() {
        return 0;
    }
}
