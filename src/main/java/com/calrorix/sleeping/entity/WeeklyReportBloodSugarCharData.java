/*
 * One blood sugar chart point: a float value with date, measuredAt, savedAt and deviceId strings.
 */
package com.calrorix.sleeping.entity;

public class WeeklyReportBloodSugarCharData extends BaseDataBean{

    public float value;
    public String date;
    public String measuredAt;
    public String savedAt;
    public String deviceId;

}
