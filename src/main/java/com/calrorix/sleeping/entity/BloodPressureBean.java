package com.calrorix.sleeping.entity;

/**
 * Blood pressure of a risk evaluation, in mmHg.
 */
public class BloodPressureBean extends BaseDataBean {

    //高压
    private float systolic;

    //低压
    private float diastolic;

    public float getSystolic() {
        return systolic;
    }

    public float getDiastolic() {
        return diastolic;
    }
}
