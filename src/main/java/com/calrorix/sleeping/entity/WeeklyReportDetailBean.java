/*
 * Weekly report detail: section container, week start and end strings, and the user.
 */
package com.calrorix.sleeping.entity;

public class WeeklyReportDetailBean extends BaseDataBean {

    public WeeklyReportContainerBean reports;
    public String startOfWeek;
    public String endOfWeek;
    public UserDetailInfoBean user;
}
