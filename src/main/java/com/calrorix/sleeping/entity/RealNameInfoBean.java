package com.calrorix.sleeping.entity;

/**
 * The real-name identification the server holds for the user (/business/profile), under the names
 * that /business/verification takes.
 */
public class RealNameInfoBean extends BaseDataBean {

    //身份证姓名
    private String name;

    //身份证号码
    private String idCardNumber;

    //实名认证状态: 3 - 已认证, 4 - 需重新认证
    private int verifyStatus;

    public String getName() {
        return name;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public int getVerifyStatus() {
        return verifyStatus;
    }
}
