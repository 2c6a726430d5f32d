/*
 * Stand-in for the Baidu location SDK (com.baidu.location), a device location service that no
 * registry serves. A plain stand-in: there is no device to locate, so the "location" is the
 * address that the system property baidu.location.address holds. start() and requestLocation()
 * each report one result to every registered listener, later on the main looper, as the real
 * service calls back asynchronously: with the property set, a network location
 * (TypeNetWorkLocation) with that address (no address unless the option asks for one); with it
 * unset or empty, a server error (TypeServerError) without an address.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    /** The setting that holds the address this stand-in reports. */
    public static final String ADDRESS_PROPERTY = "baidu.location.address";

    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void start() {
        mStarted = true;
        report();
    }

    /** Asks a started client for a new location; before start() nothing is reported. */
    public void requestLocation() {
        if (mStarted) {
            report();
        }
    }

    private void report() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                String address = System.getProperty(ADDRESS_PROPERTY);
                BDLocation location = TextUtils.isEmpty(address)
                        ? new BDLocation(BDLocation.TypeServerError, null)
                        : new BDLocation(BDLocation.TypeNetWorkLocation,
                                mOption.mIsNeedAddress ? address : null);
                for (BDLocationListener listener : new ArrayList<>(mListeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }
}
