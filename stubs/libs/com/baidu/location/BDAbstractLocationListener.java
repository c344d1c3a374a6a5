// Stand-in for the Baidu location SDK (com.baidu.location), written for this app from its callers; not the vendor's code.
package com.baidu.location;

/**
 * Stand-in for Baidu location's BDAbstractLocationListener: the listener base class apps extend.
 */
public abstract class BDAbstractLocationListener implements BDLocationListener {
    @Override
    public abstract void onReceiveLocation(BDLocation location);
}
