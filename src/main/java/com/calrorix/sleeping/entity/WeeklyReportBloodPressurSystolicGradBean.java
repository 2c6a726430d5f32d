package com.calrorix.sleeping.entity;

/**
 * Weekly scale runs 1 best to 5 worst, unlike the daily grade codes.
 */
public class WeeklyReportBloodPressurSystolicGradBean {

    //grade: 等级 (1：优, 2：良, 3::中等, 4：差, 5：很差)
    public int grade;

    public String device;
}
