package com.calrorix.sleeping.entity;

/**
 * Mixes string fields with int deepSleepTime, lightSleepTime and endtime; unset ints read 0,
 * indistinguishable from a real zero.
 */
public class DailyPushSleeping extends BaseDataBean {

    //深度睡眠度
    public String deep;

    //恢复度
    public String recovery;

    //记录日期
    public String date;

    //活动时间
    public String activeTime;

    //翻身次数
    public String activeCount;
    public String measuredAt;
    // deepGrade.grade : 深度睡眠等级
    public DailyReportBloodPressureSystolicGrade deepGrade;
    // recoveryGrade.grade : 恢复度睡眠等级
    public DailyReportBloodPressureSystolicGrade recoveryGrade;

    //夜间睡眠质量
    public String duration;
    //夜间保存时间
    public String savedAt;
    public String deviceId;
    //深睡时长
    public int deepSleepTime;
    //浅睡时长
    public int lightSleepTime;
    //起床时间
    public int endtime;
}
