/*
 * Opens the third tab and checks its calendar: in the current month the days with a plan reminder
 * are marked, and the title shows the year and month. A leftward swipe on the calendar pages to
 * the next month, updates the title and asks the server again for that month's marks.
 */
package com.calrorix.sleeping.ui.healthymanagement;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.ViewGroup;

import com.calrorix.sleeping.R;

import org.junit.Test;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class InterventionProcessTest extends HealthManagementTestCase {

    @Test
    public void theCalendarMarksTheDaysWithPlansAndPagingTheMonthAsksAgain() {
        open("13800000001");
        tab(R.id.radio_button_three);
        // the daily plan reminds from three days ago on, the one-off plan in two days
        LocalDate today = LocalDate.now();
        // The daily plan's marks start three days ago unless that falls in the previous month; for
        // example, on the 2nd they start at the 1st.
        LocalDate from = today.minusDays(3).getMonth() == today.getMonth() ? today.minusDays(3) : today.withDayOfMonth(1);
        List<Integer> thisMonth = days(from.getDayOfMonth(), today.lengthOfMonth());
        waitFor("this month's plans", () -> markedDays().equals(thisMonth));
        assertEquals(title(today), text(R.id.year_month_tv));

        ViewGroup container = (ViewGroup) screen.get().findViewById(R.id.calendar_view_container);
        // A press at x 300 and a release at x 10 on the same row make a leftward swipe of 290
        // pixels, which pages forward one month.
        container.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 100, 0));
        container.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 10, 100, 0));
        LocalDate next = today.plusMonths(1);
        assertEquals(title(next), text(R.id.year_month_tv));
        // In the next month every day is marked, because the daily plan keeps reminding.
        waitFor("next month's plans", () -> markedDays().equals(days(1, next.lengthOfMonth())));
    }

    private static List<Integer> days(int from, int to) {
        return IntStream.rangeClosed(from, to).boxed().collect(Collectors.toList());
    }

    private static String title(LocalDate month) {
        return month.format(DateTimeFormatter.ofPattern("yyyy年MM月"));
    }
}
