package com.calrorix.sleeping.widget.wheelView.adapters;

import android.content.Context;

/**
 * Texts of a date part (months) with the item at currentIndex, the current date's, marked.
 */
public class DateArrayAdapter extends WheelTextAdapter {

    private final String[] mItems;

    public DateArrayAdapter(Context context, String[] items, int currentIndex) {
        super(context);
        mItems = items;
        markedItem = currentIndex;
    }

    @Override
    public int getItemsCount() {
        return mItems.length;
    }

    @Override
    protected CharSequence getItemText(int index) {
        return mItems[index];
    }
}
