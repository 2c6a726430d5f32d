package com.calrorix.sleeping.entity;

/**
 * An order brought in by the user's promotion.
 */
public class PromoteOrderBean extends BaseDataBean {

    //下单人手机号
    private String cellphone;

    //金额, in cents (a numeric string)
    private String amount;

    public String getCellphone() {
        return cellphone;
    }

    public String getAmount() {
        return amount;
    }
}
