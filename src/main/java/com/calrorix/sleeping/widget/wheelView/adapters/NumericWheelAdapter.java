/*
 * Shows the consecutive integers from min to max as wheel text, optionally through a String.format
 * pattern; building the views and marking one item come from WheelTextAdapter.
 */
package com.calrorix.sleeping.widget.wheelView.adapters;

import android.content.Context;

/**
 * The numbers min..max, item 0 being min. format, when given, is a String.format pattern such as
 * "%02d".
 */
public class NumericWheelAdapter extends WheelTextAdapter {

    private final int mMin;
    private final int mMax;
    private final String mFormat;

    public NumericWheelAdapter(Context context, int min, int max) {
        this(context, min, max, null);
    }

    public NumericWheelAdapter(Context context, int min, int max, String format) {
        super(context);
        mMin = min;
        mMax = max;
        mFormat = format;
    }

    @Override
    public int getItemsCount() {
        return mMax - mMin + 1;
    }

    @Override
    protected CharSequence getItemText(int index) {
        int value = mMin + index;
        // Index 4 with min 1 gives 5, shown as "05" under "%02d" and as "5" with no pattern.
        return mFormat != null ? String.format(mFormat, value) : Integer.toString(value);
    }
}
