package com.baidu.location;

/**
 * Stand-in for Baidu location's LocationClientOption. GPS and address are honoured; the
 * coordinate type and scan span have no effect (one fix per start).
 */
public class LocationClientOption {

    boolean openGps;
    boolean needAddress;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
