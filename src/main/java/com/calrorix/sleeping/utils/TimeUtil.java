/*
 * Formats millisecond timestamps and parses date strings through SimpleDateFormat with a Chinese
 * locale, on top of which sit fixed-pattern wrappers, a duration formatter and a birthday
 * calculator. Each formatting or parsing call builds its own formatter, so no formatter instance
 * is shared between threads.
 */
package com.calrorix.sleeping.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式转换。Dates are in the device's time zone; each format is the one its callers read back.
 */
public class TimeUtil {

	//生日，和服务器交换的格式
	private static final String BIRTHDAY_PATTERN = "yyyy-MM-dd";

	/**
	 * 按给定格式输出，如 "yy/MM/dd-HH:mm"
	 */
	public static String milliToTargetRegDate(long ms, String pattern) {
		// The Date is shown in the device's default time zone.
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(ms));
	}

	/**
	 * 按给定格式解析为毫秒，milliToTargetRegDate的逆运算
	 */
	public static long RegDateToMilli(String date, String pattern) throws ParseException {
		// parse reads from the start of the string and is lenient by default, so "2020-13-01" with
		// "yyyy-MM-dd" rolls over to the first of January of the next year instead of failing.
		return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
	}

	/**
	 * 时长（毫秒）-> "HH:mm:ss"，小时不按天折回，如 27000000 -> "07:30:00"
	 */
	public static String milliToDuration(long ms) {
		long seconds = ms / 1000;
		// Hours are total hours, not folded into days, so 90000000 ms gives "25:00:00"; %02d only
		// pads, so 100 hours prints three digits.
		return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
	}

	/**
	 * "yyyy.MM"，月份，调用方把"."换成"-"作为月份参数
	 */
	public static String milliToDotMonth(long ms) {
		return milliToTargetRegDate(ms, "yyyy.MM");
	}

	/**
	 * "HH:mm"，一天中的时刻
	 */
	public static String milliToHourMinute(long ms) {
		return milliToTargetRegDate(ms, "HH:mm");
	}

	/**
	 * "yyyy-MM-dd"，发给服务器的日期，末两位为日
	 */
	public static String milliToDashDate(long ms) {
		return milliToTargetRegDate(ms, "yyyy-MM-dd");
	}

	/**
	 * "yyyy.MM.dd"，列表和周报起止日期的显示
	 */
	public static String milliToDotDate(long ms) {
		return milliToTargetRegDate(ms, "yyyy.MM.dd");
	}

	/**
	 * "yyyy年MM月dd日"，报告日期的显示
	 */
	public static String milliToChineseDate(long ms) {
		return milliToTargetRegDate(ms, "yyyy年MM月dd日");
	}

	/**
	 * "yyyy-MM-dd HH:mm:ss"，健康和睡眠页的time参数
	 */
	public static String milliToDateTime(long ms) {
		return milliToTargetRegDate(ms, "yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * 年龄由oldAge改为newAge后的生日（"yyyy-MM-dd"）：年龄未改时原样返回，否则保留月日（无原生日时取今天），年份使今天的年龄为newAge
	 */
	public static String getBirthDay(int oldAge, int newAge, String oldBirthday) {
		Calendar today = Calendar.getInstance();
		Calendar birthday = Calendar.getInstance();
		// With a null or empty birthday, the Calendar keeps the current moment, so its month and
		// day are today's.
		if (!TextUtils.isEmpty(oldBirthday)) {
			try {
				birthday.setTimeInMillis(RegDateToMilli(oldBirthday, BIRTHDAY_PATTERN));
				// The age check comes after parsing, so an unchanged age with an unreadable
				// birthday still gets a newly computed one.
				if (oldAge == newAge) {
					return oldBirthday;
				}
			} catch (ParseException e) {
				// an unreadable birthday counts as none
			}
		}
		birthday.set(Calendar.YEAR, today.get(Calendar.YEAR));
		// one year more when this year's birthday is still to come
		birthday.add(Calendar.YEAR, birthday.after(today) ? -newAge - 1 : -newAge);
		return milliToTargetRegDate(birthday.getTimeInMillis(), BIRTHDAY_PATTERN);
	}
}
