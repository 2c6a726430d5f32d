/*
 * Stand-in for the Baidu location SDK (com.baidu.location), a device location service that no
 * registry serves. One location result: its type (success or failure) and its address.
 */
package com.baidu.location;

public class BDLocation {

    /** A location found through the network. */
    public static final int TypeNetWorkLocation = 161;
    /** The location server failed: no location. */
    public static final int TypeServerError = 167;

    private final int mLocType;
    private final String mAddrStr;

    BDLocation(int locType, String addrStr) {
        mLocType = locType;
        mAddrStr = addrStr;
    }

    public int getLocType() {
        return mLocType;
    }

    public String getAddrStr() {
        return mAddrStr;
    }
}
