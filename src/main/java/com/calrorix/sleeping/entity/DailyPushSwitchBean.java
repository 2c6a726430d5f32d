/*
 * Response holder with errcode, errmsg and data, all kept as strings.
 */
package com.calrorix.sleeping.entity;

public class DailyPushSwitchBean extends BaseDataBean {

    public String errcode;
    public String errmsg;
    public String data;
}
