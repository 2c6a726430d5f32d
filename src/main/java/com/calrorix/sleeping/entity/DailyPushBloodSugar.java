/*
 * Blood sugar reading: value, date and type as strings, plus one grade object.
 */
package com.calrorix.sleeping.entity;

public class DailyPushBloodSugar extends BaseDataBean {

    //血糖值
    public String value;

    //测量日期
    public String measuredAt;

    //血糖类型
    public String type;

    public DailyReportBloodPressureSystolicGrade grade;

}
