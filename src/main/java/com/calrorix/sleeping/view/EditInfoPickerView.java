/*
 * Sets up year, month and day wheels from view_edit_info_picker. Wheel positions are zero-based
 * offsets: year position p means MIN_YEAR + p, month position m means month m + 1, and day
 * position d means day d + 1. When the year or month wheel changes, updateDays rebuilds the day
 * wheel for that month's length and clamps the chosen day. getBirthday turns the three positions
 * back into a date string.
 */
package com.calrorix.sleeping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.calrorix.sleeping.R;
import com.calrorix.sleeping.widget.wheelView.OnWheelChangedListener;
import com.calrorix.sleeping.widget.wheelView.WheelView;
import com.calrorix.sleeping.widget.wheelView.adapters.NumericWheelAdapter;

import java.util.Calendar;
import java.util.Locale;

/**
 * Year, month and day wheels for choosing a birthday, from 1900 to the current year. The day
 * wheel follows the length of the chosen month.
 */
public class EditInfoPickerView extends LinearLayout {

    private static final int MIN_YEAR = 1900;
    /** The wheels open this many years before the current year. */
    private static final int DEFAULT_AGE = 30;

    WheelView mYearView;
    WheelView mMonthView;
    WheelView mDayView;

    public EditInfoPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_edit_info_picker, this);
        // Binding follows inflate, since the wheels are among the inflated children used just
        // below.
        ButterKnife.bind(this);

        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        mYearView.setViewAdapter(new NumericWheelAdapter(context, MIN_YEAR, thisYear));
        // The position thisYear - 30 - 1900 maps back through MIN_YEAR + position to the year
        // thirty before the current one.
        mYearView.setCurrentItem(thisYear - DEFAULT_AGE - MIN_YEAR);
        mMonthView.setViewAdapter(new NumericWheelAdapter(context, 1, 12, "%02d"));
        mMonthView.setCyclic(true);
        // Runs after the year and month adapters are set, because it reads both wheels' positions.
        updateDays();
        mDayView.setCyclic(true);

        OnWheelChangedListener listener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDays();
            }
        };
        // Only year and month can change a month's length, so the day wheel has no listener.
        mYearView.addChangingListener(listener);
        mMonthView.addChangingListener(listener);
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // The month wheel's zero-based position matches Calendar's zero-based MONTH, so position 1
        // is February; clear() first drops the time fields.
        calendar.set(MIN_YEAR + mYearView.getCurrentItem(), mMonthView.getCurrentItem(), 1);
        // February gives 29 in a leap year and 28 otherwise.
        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        mDayView.setViewAdapter(new NumericWheelAdapter(getContext(), 1, maxDays, "%02d"));
        // Clamps the day, so a chosen 31st moving to a 30-day month becomes the 30th (position
        // 29).
        mDayView.setCurrentItem(Math.min(mDayView.getCurrentItem(), maxDays - 1));
    }

    /**
     * The chosen date as "yyyy-MM-dd", the form the user's birthday is stored in.
     */
    public String getBirthday() {
        // Locale.US keeps ASCII digits; month position 0 and day position 4 produce "-01-05".
        return String.format(Locale.US, "%04d-%02d-%02d", MIN_YEAR + mYearView.getCurrentItem(),
                mMonthView.getCurrentItem() + 1, mDayView.getCurrentItem() + 1);
    }
}
