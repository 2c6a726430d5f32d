/*
 * One chart point: a date string with int diastolic and systolic values.
 */
package com.calrorix.sleeping.entity;

public class WeeklyReportBloodPressureChartData {

    public String date;
    public int diastolic;
    public int systolic;
}
