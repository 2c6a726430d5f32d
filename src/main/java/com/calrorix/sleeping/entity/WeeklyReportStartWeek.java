/*
 * Describes the week's start as a date string with a timezone type and a timezone name.
 */
package com.calrorix.sleeping.entity;

public class WeeklyReportStartWeek extends BaseDataBean {
    public String date;
    public int timezone_type;
    public String timezone;
}
