package com.calrorix.sleeping.entity;

/**
 * The logged-in user (/auth/login, /user/detail) and an item of the focus list (/user/relate/list).
 * Kept as Gson JSON under the pref "user".
 */
public class User extends BaseDataBean {

    //用户id
    private int id;

    //手机号
    private String cellphone;

    //绑定设备ID, empty when no device is bound
    private String deviceId;

    //生日, empty until the person info is edited
    private String birthday;

    //推荐人id: 0 - 未设置, -1 - 无推荐人
    private int inviterId;

    //实名认证状态: 3 - 已认证, 4 - 需重新认证
    private int verifyStatus;

    public int getId() {
        return id;
    }

    public String getCellphone() {
        return cellphone;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getInviterId() {
        return inviterId;
    }

    public void setInviterId(int inviterId) {
        this.inviterId = inviterId;
    }

    public int getVerifyStatus() {
        return verifyStatus;
    }
}
