/*
 * One sleep chart point: a date string with its duration, deep and recovery values.
 */
package com.calrorix.sleeping.entity;

public class WeeklyReportSleepChartData extends BaseDataBean {
    public String date;
    public int duration, deep, recovery;
}
