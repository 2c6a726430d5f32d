/*
 * Converts dp to px and back with the system display density, rounding half up: at density 1.5,
 * dip2px(3) is (int)(4.5 + 0.5) = 5.
 */
package com.calrorix.sleeping.utils;

import android.content.res.Resources;

/**
 * dp与px的换算，按屏幕密度
 */
public class DimenUtil {

	public static int dip2px(int dip) {
		return (int) (dip * density() + 0.5f);
	}

	public static int px2dip(int px) {
		return (int) (px / density() + 0.5f);
	}

	private static float density() {
		return Resources.getSystem().getDisplayMetrics().density;
	}
}
