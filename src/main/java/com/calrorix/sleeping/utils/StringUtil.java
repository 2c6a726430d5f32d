/*
 * Tells whether a string is a mainland mobile number by a full-string match: 11 digits starting
 * with 1 pass, while a "+86" prefix, spaces or 10 digits fail.
 */
package com.calrorix.sleeping.utils;

import java.util.regex.Pattern;

/**
 * 字符串校验
 */
public class StringUtil {

	//中国大陆手机号：11位数字，以1开头
	private static final Pattern MOBILE = Pattern.compile("1\\d{10}");

	/**
	 * 是否为手机号，null为false
	 */
	public static boolean isMobileNO(String phone) {
		return phone != null && MOBILE.matcher(phone).matches();
	}

	/**
	 * 同isMobileNO
	 */
	public static boolean isMobile(String phone) {
		return isMobileNO(phone);
	}
}
