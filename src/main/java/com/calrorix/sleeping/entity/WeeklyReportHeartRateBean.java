/*
 * Carries a weekly heart-rate summary: minimum, maximum and average values, low and high warnings,
 * advice text, a grade, per-date chart points and a count.
 */
package com.calrorix.sleeping.entity;

import java.util.List;

public class WeeklyReportHeartRateBean extends BaseDataBean {

    public int min, max, avg;
    public int lowWarning, highWarning;
    public String advice;
    public WeeklyReportBloodPressurSystolicGradBean grade;


    public List<WeeklyReportHeartChartData> chart;
    public int count;
}
