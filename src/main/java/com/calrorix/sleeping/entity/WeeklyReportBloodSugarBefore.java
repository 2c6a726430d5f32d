/*
 * Same fields as WeeklyReportBloodSugarAfterBean, used for the before section; chart reuses the
 * blood pressure point type.
 */
package com.calrorix.sleeping.entity;

public class WeeklyReportBloodSugarBefore extends BaseDataBean{

        public float max;
        public float min;
        public float avg;
        public int lowWarning;
        public int highWarning;
        public WeeklyReportBloodPressurSystolicGradBean grade;
        public WeeklyReportBloodPressureChartData[] chart;
}
