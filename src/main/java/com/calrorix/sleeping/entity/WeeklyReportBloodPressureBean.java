/*
 * Weekly blood pressure summary: count, systolic and diastolic stats, frequency, advice and chart
 * points.
 */
package com.calrorix.sleeping.entity;

import java.util.List;

public class WeeklyReportBloodPressureBean {

    public int count;
    public WeeklyReportBloodSystolicBean systolic;

    public WeeklyReportDiastolicBean diastolic;

    //警告频率
    public float frequency;
    public String advice;
    public List<WeeklyReportBloodPressureChartData> chart;
}
