package com.calrorix.sleeping.entity;

/**
 * Blood sugar of a risk evaluation, in mmol/L; keys as the server names them (two_hour).
 */
public class BloodSugerBean extends BaseDataBean {

    //空腹
    private float before;

    //餐后
    private float after;

    //餐后两小时
    private float two_hour;

    public float getBefore() {
        return before;
    }

    public float getAfter() {
        return after;
    }

    public float getTwo_hour() {
        return two_hour;
    }
}
