/*
 * Weekly blood sugar summary: advice, the before, after and two_hour stats, plus a chart list.
 */
package com.calrorix.sleeping.entity;

import java.util.List;

public class WeeklyReportBloodSugarBean extends BaseDataBean{

    public String advice;
    public WeeklyReportBloodSugarBefore before;
    public WeeklyReportBloodSugarAfterBean after;
    public WeeklyReportBloodSugarTwoHourBean two_hour;

    public List<WeeklyReportBloodSugarCharData> chart;

}
