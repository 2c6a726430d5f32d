/*
 * Daily report detail that ties a date and a user to the five-section report.
 */
package com.calrorix.sleeping.entity;

public class DailyReportDetailBena extends BaseDataBean {

	public String date;

	public UserDetailInfoBean user;

	public DailyPushReport reports;

}
