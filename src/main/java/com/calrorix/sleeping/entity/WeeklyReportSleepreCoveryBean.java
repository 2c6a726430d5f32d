/*
 * Recovery part of the weekly sleep report: an average, a warning value and a grade.
 */
package com.calrorix.sleeping.entity;

public class WeeklyReportSleepreCoveryBean extends BaseDataBean {
    public int avg, warning;
    public WeeklyReportBloodPressurSystolicGradBean grade;


}
