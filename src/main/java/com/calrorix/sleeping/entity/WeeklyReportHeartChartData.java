/*
 * Holds one point of a heart-rate chart: a date string paired with a heart-rate value.
 */
package com.calrorix.sleeping.entity;

public class WeeklyReportHeartChartData extends BaseDataBean {
    public String date;
    public int heartrate;
}
