/*
 * Pairs a BloodPressureBean and a BloodSugerBean behind plain getters and setters.
 */
package com.calrorix.sleeping.entity;

public class RiskEvaluateBean extends BaseDataBean {

    /**
     * Field names keep their underscores, and the accessors do too, as in getBlood_pressure.
     */
    private BloodPressureBean blood_pressure;
    private BloodSugerBean blood_sugar;


    public BloodPressureBean getBlood_pressure() {
        return blood_pressure;
    }

    public void setBlood_pressure(BloodPressureBean blood_pressure) {
        this.blood_pressure = blood_pressure;
    }

    public BloodSugerBean getBlood_sugar() {
        return blood_sugar;
    }

    public void setBlood_sugar(BloodSugerBean blood_sugar) {
        this.blood_sugar = blood_sugar;
    }

    /**
     * Relies on the two nested types' toString; a null part prints as null.
     */
    @Override
    public String toString() {
        return "RiskEvaluateBean{" +
                "blood_pressure=" + blood_pressure +
                ", blood_sugar=" + blood_sugar +
                '}';
    }
}
