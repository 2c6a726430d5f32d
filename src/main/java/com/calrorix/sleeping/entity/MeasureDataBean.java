/*
 * Flat record of fifteen string measurement fields: blood pressure, pulse, sugar value, exercise,
 * sleep and heart rate figures, with a measuredAt time. Plain getters and setters expose the
 * fields. As a Parcelable, writeToParcel writes the fifteen strings in declaration order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order.
 * MeasureParentBean holds one as its report.
 */
package com.calrorix.sleeping.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MeasureDataBean extends BaseDataBean implements Parcelable {


    /**
     * diastolic : 99
     * systolic : 225
     * pulse : 4
     * measuredAt : 1510558641
     * value : 4.4
     * stepcount : 999
     * distance : 2.11
     * calories : 555
     * duration : 3455
     * deep : 34
     * recovery : 31
     * minhr : 59
     * maxhr : 219
     * avehr : 117
     * heartrate : 24
     */

    private String diastolic;
    /**
     * Every field is a String even when the value is numeric, as in the sample above (distance
     * 2.11), so callers must parse before doing arithmetic. Unset fields stay null.
     */
    private String systolic;
    private String pulse;
    private String measuredAt;
    private String value;
    private String stepcount;
    private String distance;
    private String calories;
    private String duration;
    private String deep;
    private String recovery;
    private String minhr;
    private String maxhr;
    private String avehr;
    private String heartrate;

    /**
     * Accessors only read or assign. Nothing parses, trims or range-checks, so an empty or
     * non-numeric string is stored and returned as given.
     */
    public String getDiastolic() {
        return diastolic;
    }

    public void setDiastolic(String diastolic) {
        this.diastolic = diastolic;
    }

    public String getSystolic() {
        return systolic;
    }

    public void setSystolic(String systolic) {
        this.systolic = systolic;
    }

    public String getPulse() {
        return pulse;
    }

    public void setPulse(String pulse) {
        this.pulse = pulse;
    }

    public String getMeasuredAt() {
        return measuredAt;
    }

    public void setMeasuredAt(String measuredAt) {
        this.measuredAt = measuredAt;
    }

    public String getStepcount() {
        return stepcount;
    }

    public void setStepcount(String stepcount) {
        this.stepcount = stepcount;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getCalories() {
        return calories;
    }

    public void setCalories(String calories) {
        this.calories = calories;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDeep() {
        return deep;
    }

    public void setDeep(String deep) {
        this.deep = deep;
    }

    public String getRecovery() {
        return recovery;
    }

    public void setRecovery(String recovery) {
        this.recovery = recovery;
    }

    public String getMinhr() {
        return minhr;
    }

    public void setMinhr(String minhr) {
        this.minhr = minhr;
    }

    public String getMaxhr() {
        return maxhr;
    }

    public void setMaxhr(String maxhr) {
        this.maxhr = maxhr;
    }

    public String getAvehr() {
        return avehr;
    }

    public void setAvehr(String avehr) {
        this.avehr = avehr;
    }

    public String getHeartrate() {
        return heartrate;
    }

    public void setHeartrate(String heartrate) {
        this.heartrate = heartrate;
    }

    /**
     * value is the last accessor pair but the fifth field in parcel order, between measuredAt and
     * stepcount.
     */
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Wraps each field in single quotes, so a null field prints as 'null' and reads the same as
     * the literal string null.
     */
    @Override
    public String toString() {
        return "MeasureDataBean{" +
                "diastolic='" + diastolic + '\'' +
                ", systolic='" + systolic + '\'' +
                ", pulse='" + pulse + '\'' +
                ", measuredAt='" + measuredAt + '\'' +
                ", value='" + value + '\'' +
                ", stepcount='" + stepcount + '\'' +
                ", distance='" + distance + '\'' +
                ", calories='" + calories + '\'' +
                ", duration='" + duration + '\'' +
                ", deep='" + deep + '\'' +
                ", recovery='" + recovery + '\'' +
                ", minhr='" + minhr + '\'' +
                ", maxhr='" + maxhr + '\'' +
                ", avehr='" + avehr + '\'' +
                ", heartrate='" + heartrate + '\'' +
                '}';
    }

    /**
     * Leaves all fifteen fields null until the setters run.
     */
    public MeasureDataBean() {
    }

    /**
     * Returns zero because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel data carries no field names, so the Parcel constructor must read in exactly this
     * write order, and a new field must go at the same position in both places. If the constructor
     * skipped pulse, for example, its next read would put the pulse string into measuredAt and
     * shift every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.diastolic);
        dest.writeString(this.systolic);
        dest.writeString(this.pulse);
        dest.writeString(this.measuredAt);
        dest.writeString(this.value);
        dest.writeString(this.stepcount);
        dest.writeString(this.distance);
        dest.writeString(this.calories);
        dest.writeString(this.duration);
        dest.writeString(this.deep);
        dest.writeString(this.recovery);
        dest.writeString(this.minhr);
        dest.writeString(this.maxhr);
        dest.writeString(this.avehr);
        dest.writeString(this.heartrate);
    }

    /**
     * Reads the fifteen strings back in write order. writeString and readString carry null, so
     * null fields survive the round trip.
     */
    protected MeasureDataBean(Parcel in) {
        this.diastolic = in.readString();
        this.systolic = in.readString();
        this.pulse = in.readString();
        this.measuredAt = in.readString();
        this.value = in.readString();
        this.stepcount = in.readString();
        this.distance = in.readString();
        this.calories = in.readString();
        this.duration = in.readString();
        this.deep = in.readString();
        this.recovery = in.readString();
        this.minhr = in.readString();
        this.maxhr = in.readString();
        this.avehr = in.readString();
        this.heartrate = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel and to allocate typed arrays.
     */
    public static final Creator<MeasureDataBean> CREATOR = new Creator<MeasureDataBean>() {
        @Override
        public MeasureDataBean createFromParcel(Parcel source) {
            return new MeasureDataBean(source);
        }

        @Override
        public MeasureDataBean[] newArray(int size) {
            return new MeasureDataBean[size];
        }
    };
}
