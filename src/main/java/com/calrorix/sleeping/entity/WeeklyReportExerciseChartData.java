package com.calrorix.sleeping.entity;

/**
 * stepcount is an int here but a string in DailyPushExercise.
 */
public class WeeklyReportExerciseChartData extends BaseDataBean {

//    stepcount: 步数
//    date: 当天日期

    public int stepcount;
    public String date;
}
