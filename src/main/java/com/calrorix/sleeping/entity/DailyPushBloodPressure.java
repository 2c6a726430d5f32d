/*
 * Blood pressure reading whose numbers and date stay strings, plus a grade object per value.
 */
package com.calrorix.sleeping.entity;

public class DailyPushBloodPressure extends BaseDataBean {

    //收缩压
    public String systolic;

    //舒张压
    public String diastolic;

    //测量日期
    public String measuredAt;

    public DailyReportBloodPressureSystolicGrade systolicGrade;

    /**
     * The diastolic grade reuses the systolic grade type.
     */
    public DailyReportBloodPressureSystolicGrade diastolicGrade;

}
