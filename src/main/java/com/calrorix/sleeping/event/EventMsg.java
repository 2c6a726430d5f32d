/*
 * Wraps an event passed between components as an int type tag, a generic payload and one extra int
 * argument. Lint checks the type against the EventMsgType annotation, which lists only
 * EVENT_FOCUS_DATA_CHANGE. Setters let a message be changed after it is built.
 */
package com.calrorix.sleeping.event;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class EventMsg<T> {

    public static final int EVENT_FOCUS_DATA_CHANGE = 1001;

    /**
     * Source retention means lint flags type values outside the listed constants, but nothing of
     * the annotation is kept at runtime.
     */
    @IntDef({EVENT_FOCUS_DATA_CHANGE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface EventMsgType {

    }

    private int mType;
    private T mMessage;
    private int mArg1;

    /**
     * Sets arg1 to 0 when the caller has no extra argument.
     */
    public EventMsg(@EventMsgType int type, T message) {
        this(type, message, 0);
    }

    public EventMsg(@EventMsgType int type, T message, int arg1) {
        mType = type;
        mMessage = message;
        mArg1 = arg1;
    }

    /**
     * Builds a type-only event with a null message and arg1 of 0.
     */
    public EventMsg(@EventMsgType int type) {
        this(type, null);
    }

    public int getType() {
        return mType;
    }

    public void setType(@EventMsgType int type) {
        mType = type;
    }

    public T getMessage() {
        return mMessage;
    }

    public void setMessage(T message) {
        mMessage = message;
    }

    public int getArg1() {
        return mArg1;
    }

    public void setArg1(int arg1) {
        mArg1 = arg1;
    }
}
