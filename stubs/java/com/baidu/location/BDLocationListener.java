/*
 * Stand-in for the Baidu location SDK (com.baidu.location), a device location service that no
 * registry serves. The callback through which LocationClient hands a result to the app.
 */
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
