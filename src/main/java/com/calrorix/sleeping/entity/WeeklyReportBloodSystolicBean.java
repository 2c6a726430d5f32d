/*
 * Systolic weekly stats: int avg, max and warning, plus a grade.
 */
package com.calrorix.sleeping.entity;

public class WeeklyReportBloodSystolicBean {

    public int avg;
    public int max;
    public int warning;
    public WeeklyReportBloodPressurSystolicGradBean grade;
}
