/*
 * Holds the display density used for calendar sizes and formats Calendar values as zero-padded
 * month and day keys. Until init runs, dp uses density 1.
 */
package com.calrorix.sleeping.widget.CalendarView;

import android.content.Context;

import java.util.Calendar;
import java.util.Locale;

/**
 * Shared sizes and the date strings of the calendar: months as "yyyy-MM", days as "yyyy-MM-dd".
 */
public class CalendarHelper {

    private static float sDensity = 1f;

    public static void init(Context context) {
        sDensity = context.getResources().getDisplayMetrics().density;
    }

    static int dp(int value) {
        // Truncates, so 1 dp at density 1.5 gives 1 px.
        return (int) (value * sDensity);
    }

    static String month(Calendar calendar) {
        // Calendar.MONTH is zero-based, hence the + 1.
        return String.format(Locale.US, "%04d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
    }

    static String day(Calendar calendar) {
        return month(calendar) + String.format(Locale.US, "-%02d", calendar.get(Calendar.DAY_OF_MONTH));
    }
}
