package com.calrorix.sleeping.entity;

/**
 * The business account of a user.
 */
public class BussinessUserBean extends BaseDataBean {

    //总收益, in cents
    private long earnings;

    public long getEarnings() {
        return earnings;
    }
}
