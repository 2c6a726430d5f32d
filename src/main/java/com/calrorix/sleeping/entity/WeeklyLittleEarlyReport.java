/*
 * Weekly entry: user id and creation time, both as strings.
 */
package com.calrorix.sleeping.entity;

public class WeeklyLittleEarlyReport extends BaseDataBean{

    public String userId;
    public String createdAt;
}
