/*
 * Shows a short-duration Toast through the application Context, so it can be called without an
 * Activity.
 */
package com.calrorix.sleeping.utils;

import android.widget.Toast;

import com.calrorix.sleeping.baseapp.SleepingApp;

/**
 * Toast.makeText()的封装
 */
public class ToastUtil {
	/**
	 * 显示Toast
	 * @param message
	 */
	public static void simpleToast(String message) {
		Toast.makeText(SleepingApp.getApplication(), message, Toast.LENGTH_SHORT).show();
	}
}
