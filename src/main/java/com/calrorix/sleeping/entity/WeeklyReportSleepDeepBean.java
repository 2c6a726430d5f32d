/*
 * Deep-sleep part of the weekly report: an average, a warning value and a grade.
 */
package com.calrorix.sleeping.entity;

public class WeeklyReportSleepDeepBean extends BaseDataBean {
    public int avg, warning;
    public WeeklyReportBloodPressurSystolicGradBean grade;
}
