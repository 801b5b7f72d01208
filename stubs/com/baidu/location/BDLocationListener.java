package com.baidu.location;

/** Stand-in for Baidu location's BDLocationListener: receives a location fix. */
public interface BDLocationListener {

    /** location is null when the device has no fix. */
    void onReceiveLocation(BDLocation location);
}
