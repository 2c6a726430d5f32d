package com.calrorix.sleeping.entity;

/**
 * Times and values are all strings; grade uses the shared daily codes.
 */
public class DailyPushHeartRate extends BaseDataBean {

    //平均心率
    public String avg;

    //最小心率
    public String min;

    //测量日期
    public String measuredAt;

    //最小心率时刻
    public String minTime;

    //最大心率时刻
    public String maxTime;

    //次数
    public String count;

    //最大心率
    public String max;

    //等级
    public DailyReportBloodPressureSystolicGrade grade;

}
