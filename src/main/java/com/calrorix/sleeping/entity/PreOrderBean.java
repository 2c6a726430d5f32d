/*
 * Holds a prepared payment as private fields with getters only and no setters, so app code can
 * read the order id and the pay request values but cannot change them.
 */
package com.calrorix.sleeping.entity;

/**
 * A prepared WeChat payment: the order id and the fields of the pay request.
 */
public class PreOrderBean extends BaseDataBean {

    private String orderId;
    private String appId;
    private String partnerId;
    private String prepayId;
    private String packageName;
    private String nonceStr;
    private String timeStamp;
    private String sign;

    public String getOrderId() {
        return orderId;
    }

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
