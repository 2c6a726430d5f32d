/*
 * Blood sugar stats: float max, min and avg, int low and high warnings, a grade, and chart points
 * of the blood pressure type.
 */
package com.calrorix.sleeping.entity;

public class WeeklyReportBloodSugarAfterBean extends BaseDataBean {

        public float max;
        public float min;
        public float avg;
        public int lowWarning;
        public int highWarning;
        public WeeklyReportBloodPressurSystolicGradBean grade;
        public WeeklyReportBloodPressureChartData[] chart;
}
