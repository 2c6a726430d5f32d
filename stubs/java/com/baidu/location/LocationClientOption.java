/*
 * Stand-in for the Baidu location SDK (com.baidu.location), a device location service that no
 * registry serves. The options a LocationClient locates with.
 */
package com.baidu.location;

public class LocationClientOption {

    boolean mOpenGps;
    String mCoorType;
    boolean mIsNeedAddress;

    public void setOpenGps(boolean openGps) {
        mOpenGps = openGps;
    }

    public void setCoorType(String coorType) {
        mCoorType = coorType;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        mIsNeedAddress = isNeedAddress;
    }
}
