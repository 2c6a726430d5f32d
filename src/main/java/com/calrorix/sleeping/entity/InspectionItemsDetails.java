/*
 * One inspection row: field, float value and unit, plus a weekly-style grade object.
 */
package com.calrorix.sleeping.entity;

public class InspectionItemsDetails extends BaseDataBean {

    public String field;
    public float value;
    public String unit;

    public WeeklyReportBloodPressurSystolicGradBean grade;

}
