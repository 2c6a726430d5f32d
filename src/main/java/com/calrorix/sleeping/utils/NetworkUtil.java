/*
 * Answers connectivity questions from ConnectivityManager: isConnected reports whether any network
 * the manager lists is in the CONNECTED state, while isWifiConnected looks only at the Wi-Fi
 * network's state. Both return false when the system service is unavailable, and neither keeps
 * state between calls.
 */
package com.calrorix.sleeping.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * App网络状态
 */
public class NetworkUtil {

	/**
	 * 有网络则返回true，否则返回false
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isConnected(Context context) {
		ConnectivityManager conn_mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conn_mgr != null) {
			NetworkInfo[] network_infos = conn_mgr.getAllNetworkInfo();
			if (network_infos != null) {
				// Returns on the first CONNECTED entry and skips CONNECTING or DISCONNECTED ones,
				// so false means no listed network is connected.
				for (int i = 0; i < network_infos.length; i++) {
					if (network_infos[i].getState().equals(NetworkInfo.State.CONNECTED)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * 检查当前WIFI状态
	 * 
	 * @param mContext
	 * @return 是否有连接
	 */
	public static boolean isWifiConnected(Context mContext) {
		boolean isWifiConnect = false;
		ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager != null) {
			// 获取WIFI连接网络的信息
			NetworkInfo.State wifiState = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
			isWifiConnect = wifiState == NetworkInfo.State.CONNECTED ? true : false;
		}
		return isWifiConnect;
	}
}
