/*
 * Groups one day's five sections: blood pressure, sleep, heart rate, blood sugar and exercise.
 */
package com.calrorix.sleeping.entity;

public class DailyPushReport extends BaseDataBean {
	public  DailyPushBloodPressure blood_pressure;
	public  DailyPushSleeping sleeping;
	public  DailyPushHeartRate heartrate;
	public  DailyPushBloodSugar blood_sugar;
	public  DailyPushExercise exercise;
}
