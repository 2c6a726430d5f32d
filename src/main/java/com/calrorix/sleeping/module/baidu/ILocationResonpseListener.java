/*
 * Callback pair used by BaiduLocationManager: one receives a location result, the other reports a
 * failure.
 */
package com.calrorix.sleeping.module.baidu;

import com.baidu.location.BDLocation;

public interface ILocationResonpseListener {
    void onResponse(BDLocation bdLocation);

    void onFailed();
}
