/*
 * Hourly heart rate pair, with hour and heartrate as ints, that Android can pass as a Parcelable.
 * writeToParcel writes the two ints, and the Parcel constructor, reached through CREATOR, reads
 * them back in the same order.
 */
package com.calrorix.sleeping.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class HeartRateBean extends BaseDataBean implements Parcelable {


    private int hour;
    private int heartrate;

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getHeartrate() {
        return heartrate;
    }

    public void setHeartrate(int heartrate) {
        this.heartrate = heartrate;
    }

    /**
     * Returns zero because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel data carries no field names, so this order, hour then heartrate, must match the
     * Parcel constructor. Swapping either side would swap the two values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.hour);
        dest.writeInt(this.heartrate);
    }

    public HeartRateBean() {
    }

    protected HeartRateBean(Parcel in) {
        this.hour = in.readInt();
        this.heartrate = in.readInt();
    }

    public static final Creator<HeartRateBean> CREATOR = new Creator<HeartRateBean>() {
        @Override
        public HeartRateBean createFromParcel(Parcel source) {
            return new HeartRateBean(source);
        }

        @Override
        public HeartRateBean[] newArray(int size) {
            return new HeartRateBean[size];
        }
    };

    @Override
    public String toString() {
        return "HeartRateBean{" +
                "hour=" + hour +
                ", heartrate=" + heartrate +
                '}';
    }
}
