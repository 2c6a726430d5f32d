/*
 * A date string with an int timezone_type and a timezone string.
 */
package com.calrorix.sleeping.entity;

public class WeeklyReportEndWeek extends BaseDataBean{

    public String date;
    public int timezone_type;
    public String timezone;
}
