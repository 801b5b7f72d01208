package com.baidu.location;

/** Stand-in for Baidu location's BDLocation: a fix with its address. */
public class BDLocation {

    private final String addrStr;

    BDLocation(String addrStr) {
        this.addrStr = addrStr;
    }

    /** The address lines joined by ", ", or null when no address was asked for or found. */
    public String getAddrStr() {
        return addrStr;
    }
}
