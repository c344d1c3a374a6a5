// Stand-in for the Baidu map SDK (com.baidu.mapapi), written for this app from its callers; not the vendor's code.
package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's UiSettings. The stand-in map has only drag (move) and two-finger
 * pinch (zoom) gestures; there is no overlooking (tilt) gesture to switch on or off.
 */
public class UiSettings {
    public void setOverlookingGesturesEnabled(boolean enabled) {
    }
}
