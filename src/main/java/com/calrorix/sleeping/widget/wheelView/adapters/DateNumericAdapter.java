package com.calrorix.sleeping.widget.wheelView.adapters;

import android.content.Context;

/**
 * Numbers of a date part (year, day) with the item at currentIndex, the current date's, marked.
 */
public class DateNumericAdapter extends NumericWheelAdapter {

    public DateNumericAdapter(Context context, int min, int max, int currentIndex) {
        super(context, min, max);
        markedItem = currentIndex;
    }
}
