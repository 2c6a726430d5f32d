/*
 * Reads the app's versionName from its own package info, giving "" rather than null when the name
 * is absent or the lookup fails.
 */
package com.calrorix.sleeping.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * App的系统信息
 */
public class SystemUtil {

	/**
	 * 当前App的versionName，取不到时为""
	 */
	public static String getVersionName(Context context) {
		try {
			String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			return name == null ? "" : name;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
