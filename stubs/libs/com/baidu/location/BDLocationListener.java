// Stand-in for the Baidu location SDK (com.baidu.location), written for this app from its callers; not the vendor's code.
package com.baidu.location;

/**
 * Stand-in for Baidu location's BDLocationListener: receives the fixes of a LocationClient.
 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
