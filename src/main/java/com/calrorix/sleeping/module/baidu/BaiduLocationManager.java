/*
 * Wraps the Baidu location SDK in a lazily created process-wide singleton that passes each
 * location result to its registered listeners. Building the instance configures and starts the
 * LocationClient once. start() then asks for a fresh location. One shared SDK callback decides,
 * for each result, whether every listener gets onResponse or onFailed. Listeners sit in a plain
 * list with duplicates blocked, so a caller must remove itself to stop receiving results.
 */
package com.calrorix.sleeping.module.baidu;

import android.support.annotation.NonNull;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.calrorix.sleeping.baseapp.SleepingApp;

import java.util.ArrayList;
import java.util.List;

public class BaiduLocationManager {
    private LocationClient mLocationClient;
    private List<ILocationResonpseListener> mObservers;

    private static BaiduLocationManager mBaiduLocationManager;

    /**
     * One SDK callback serves every request. A null result, or a location type of server error, 63
     * or 62, counts as a failure. Any other type is passed on unchanged as a response.
     */
    private BDLocationListener mLoacationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // 167: server error, 63: network exception, 62: criteria exception
            if (bdLocation == null || bdLocation.getLocType() == BDLocation.TypeServerError
                    || bdLocation.getLocType() == 63
                    || bdLocation.getLocType() == 62) {
                notifyFailed();
            } else {
                notifyResponse(bdLocation);
            }
        }
    };


    /**
     * Synchronized so two threads can't both see null and build two clients. The first call also
     * runs init(), which starts the client.
     */
    public static synchronized BaiduLocationManager getInstance() {
        if (mBaiduLocationManager == null) {
            mBaiduLocationManager = new BaiduLocationManager();
        }
        return mBaiduLocationManager;
    }


    private BaiduLocationManager() {
        init();
    }

    /**
     * Options are set before mLocationClient.start(): GPS on, bd09ll coordinates, and address
     * lookup requested. The listener is registered before starting, so no early result is missed.
     */
    private void init() {
        mObservers = new ArrayList<>();
        mLocationClient = new LocationClient(SleepingApp.getApplication());
        mLocationClient.registerLocationListener(mLoacationListener);
        LocationClientOption sOption = new LocationClientOption();
        sOption.setOpenGps(true);
        sOption.setCoorType("bd09ll");
        sOption.setIsNeedAddress(true);
        mLocationClient.setLocOption(sOption);
        mLocationClient.start();
    }

    /**
     * Requests a location from the client that init() already started. The result arrives later
     * through mLoacationListener, not as a return value.
     */
    public void start() {
        mLocationClient.requestLocation();
    }

    /**
     * The contains() check keeps each listener in the list once, so it isn't called twice for one
     * result.
     */
    public void addLocationResponseListener(@NonNull ILocationResonpseListener listener) {
        if (!mObservers.contains(listener)) {
            mObservers.add(listener);
        }
    }

    public void removeLoacationResponseListenr(@NonNull ILocationResonpseListener listener) {
        if (mObservers.contains(listener)) {
            mObservers.remove(listener);
        }
    }

    /**
     * Calls every registered listener in the order it was added. With no listeners, the failure is
     * dropped.
     */
    private void notifyFailed() {
        for (ILocationResonpseListener listener : mObservers) {
            listener.onFailed();
        }
    }

    private void notifyResponse(BDLocation bdLocation) {
        for (ILocationResonpseListener listener : mObservers) {
            listener.onResponse(bdLocation);
        }
    }


}
