/*
 * Inviter summary: id, nickname and cellphone, nested inside the user beans.
 */
package com.calrorix.sleeping.entity;

public class ReportUserInviter extends BaseDataBean{

    //邀请人id
    public int id;

    //昵称
    public String nickname;

    //手机号
    public String cellphone;
}
