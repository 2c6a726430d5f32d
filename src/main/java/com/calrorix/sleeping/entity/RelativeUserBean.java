package com.calrorix.sleeping.entity;

/**
 * A related user (/user/relate/list), or the logged-in user added to the chooser as "我".
 */
public class RelativeUserBean extends BaseDataBean {

    private int id;

    //昵称
    private String nickname;

    //手机号
    private String cellphone;

    //绑定设备ID
    private String deviceId;

    public RelativeUserBean(int id, String nickname, String cellphone) {
        this.id = id;
        this.nickname = nickname;
        this.cellphone = cellphone;
    }

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCellphone() {
        return cellphone;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
