/*
 * Groups a week's sleep summary: total duration, recovery and deep-sleep sub-summaries, and
 * per-date chart points.
 */
package com.calrorix.sleeping.entity;

import java.util.List;

public class WeeklyReportSleepBean extends BaseDataBean {
    public int duration;
    public WeeklyReportSleepreCoveryBean recovery;
    public WeeklyReportSleepDeepBean deep;


    public List<WeeklyReportSleepChartData> chart;
}
