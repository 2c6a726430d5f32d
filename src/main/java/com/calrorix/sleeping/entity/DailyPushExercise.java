package com.calrorix.sleeping.entity;

/**
 * Every figure here, percent included, is a string; parse before arithmetic.
 */
public class DailyPushExercise extends BaseDataBean {

    //	    步数
    public String stepcount;

    //千卡
    public String calories;

    //距离 公里
    public String distance;

    //完成百分比
    public String percent;


    //测量日期
    public String measuredAt;

}
