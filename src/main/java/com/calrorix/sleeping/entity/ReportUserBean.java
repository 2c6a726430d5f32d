/*
 * User summary attached to reports, holding both an inviter object and an inviterId.
 */
package com.calrorix.sleeping.entity;

public class ReportUserBean extends BaseDataBean {

    public int id;

    //昵称/真实姓名
    public String nickname;

    public int earnings;

    //头像
    public String avatar;


    //手机号
    public String cellphone;

    //绑定设备ID
    public String deviceId;

    //创建时间
    public int createdAt;

    // 0 : 男  1：女
    public int gender;


    public int age;

    /**
     * invitedAt is a String here, while createdAt is an int.
     */
    public String invitedAt;

    public ReportUserInviter inviter;

    public int inviterId;

}
