/*
 * Same fields as the before and after beans, but this class does not extend BaseDataBean.
 */
package com.calrorix.sleeping.entity;

public class WeeklyReportBloodSugarTwoHourBean {

        public float max;
        public float min;
        public float avg;
        public int lowWarning;
        public int highWarning;
        public WeeklyReportBloodPressurSystolicGradBean grade;
        public WeeklyReportBloodPressureChartData[] chart;
}
