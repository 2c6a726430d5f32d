package com.calrorix.sleeping.entity;

/**
 * A device order: the order detail reply, and an item of the order list.
 */
public class OrderDetail extends BaseDataBean {

    //订单号
    private String id;

    //1 - 待支付, 2 - 已支付, 3 - 已发货, 4 - 已完成
    private int status;

    //收货人
    private String receiver;

    private String cellphone;

    private String address;

    //快递公司
    private String expressCompany;

    //快递单号
    private String expressNum;

    //价格, in cents
    private String cost;

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getCellphone() {
        return cellphone;
    }

    public String getAddress() {
        return address;
    }

    public String getExpressCompany() {
        return expressCompany;
    }

    public String getExpressNum() {
        return expressNum;
    }

    public String getCost() {
        return cost;
    }
}
