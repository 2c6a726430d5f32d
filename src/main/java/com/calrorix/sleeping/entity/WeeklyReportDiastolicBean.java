/*
 * Diastolic weekly stats, the same shape as the systolic bean: avg, max, warning and grade.
 */
package com.calrorix.sleeping.entity;

public class WeeklyReportDiastolicBean {

    public int avg;
    public int max;
    public int warning;
    public WeeklyReportBloodPressurSystolicGradBean grade;
}
