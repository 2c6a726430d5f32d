package com.calrorix.sleeping.entity;

import java.util.List;

/**
 * Unset ints default to 0, which the codes below read as gender 男 and bloodType O, not unknown
 * (-1). invitedAt is a String here but a long in UserDetailInfoBean.
 */
public class ReportExaminationUserBean extends BaseDataBean {

    public int id;

    //昵称/真实姓名
    public String name;

    //昵称
    public String nickname;

    public int earnings;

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

    //创建时间
    public int createdAt;

    //邀请时间
    public String invitedAt;

    //开启通知的设备ID
    public List<Integer> noticeSwitch;

    // 0 : 男  1：女
    public int gender;


    public int age;

    //职业
    public String job;

    //生日
    public String birthday;

    //健康卡 /身份证号
    public String idCardNum;

    //0 - 未认证，1 - 已认证
    public int verifiedAt;

    //血型，-1 - 未知，0 - O，1 - B，2 - A，3- AB
    public int bloodType;

    //身高
    public int height;

    //体重
    public int weight;

    public String idCardPicA;

    public String idCardPicB;

    public ReportUserInviter inviter;

    public int inviterId;

}
