/*
 * Groups the five weekly sections; snake_case names such as blood_pressure are kept as they stand.
 */
package com.calrorix.sleeping.entity;

public class WeeklyReportContainerBean extends BaseDataBean {

    public WeeklyReportBloodPressureBean blood_pressure;
    public WeeklyReportSleepBean sleeping;
    public WeeklyReportExerciseBean exercise;
    public WeeklyReportHeartRateBean heartrate;
    public WeeklyReportBloodSugarBean blood_sugar;

}
