package com.calrorix.sleeping.entity;

import java.util.List;

/**
 * invitedAt and verifiedAt are long here but String and int in ReportExaminationUserBean; convert
 * when copying between them.
 */
public class UserDetailInfoBean extends BaseDataBean{

    //用户id
    public int id;

    //昵称/真实姓名
    public String name;

    //昵称
    public String nickname;
    //头像
    public String avatar;
    //手机号
    public String cellphone;

    //1 - 45，表示步长
    public int stepSize;

    //0 - 未审核，1 - 已认证
    public int verifyStatus;

    //绑定设备ID
    public String deviceId;

    //邀请时间
    public long invitedAt;

    //开启通知的设备ID
    public List<Integer> noticeSwitch;

    // 0 : 男  1：女
    public int gender;

    public int age;


    /**
     * inviter nests contact details; inviterId is a separate flat int.
     */
    public ReportUserInviter inviter;

    public int inviterId;


    //职业
    public String job;

    //生日
    public String birthday;

    //健康卡 /身份证号
    public String idCardNum;

    //0 - 未认证，1 - 已认证
    public long verifiedAt;

    //血型，-1 - 未知，0 - O，1 - B，2 - A，3- AB
    public int bloodType;

    //身高
    public int height;

    //体重
    public int weight;
}
