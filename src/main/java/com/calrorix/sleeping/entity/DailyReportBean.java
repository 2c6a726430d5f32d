/*
 * One daily report entry: detail body, report date and level string.
 */
package com.calrorix.sleeping.entity;

public class DailyReportBean extends BaseDataBean{

	public DailyReportDetailBena reports;

	//日期
	public String reportDate;

	public String reportLevel;
}
