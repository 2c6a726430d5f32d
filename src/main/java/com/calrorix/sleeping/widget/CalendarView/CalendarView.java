/*
 * Builds a header of seven weekday names and six empty week rows, then fills the 42 day cells
 * through CalendarItemAdapter whenever the adapter, the targets or the month change; nothing is
 * drawn until setCalendarItemAdapter is called. mMonth stays on the first day of the shown month.
 * showMonth steps back from it to the Sunday that starts the grid and walks forward one day per
 * cell. A horizontal swipe longer than a fifth of the width moves mMonth by one month and clears
 * the targets. It also notifies the listener before and after the change, so callers supply the
 * new month's targets through setTargets.
 */
package com.calrorix.sleeping.widget.CalendarView;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A month grid of days, Sunday first, six weeks with the neighbouring months' days in grey.
 * Swiping left shows the next month, swiping right the previous one. Target days ("yyyy-MM-dd")
 * are marked.
 */
public class CalendarView extends LinearLayout {

    /**
     * onMonthChangeStart fires before the month moves and the targets clear; onMonthChanged fires
     * after the new month is drawn.
     */
    public interface OnMonthChangedListener {
        void onMonthChangeStart();

        /** month is "yyyy-MM". */
        void onMonthChanged(String month);
    }

    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int WEEKS = 6;

    /** The first day of the shown month. */
    private final Calendar mMonth = Calendar.getInstance();
    /**
     * Date keys as "yyyy-MM-dd", matched against each cell's CalendarHelper.day string.
     */
    private final Set<String> mTargets = new HashSet<>();
    private final LinearLayout[] mWeeks = new LinearLayout[WEEKS];
    private CalendarItemAdapter mAdapter;
    private OnMonthChangedListener mListener;
    /**
     * Touch-down position, compared on ACTION_UP to judge the swipe.
     */
    private float mDownX;
    private float mDownY;

    public CalendarView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // Setting day 1 before any month arithmetic means adding a month never spills over, as it
        // would from the 31st of January.
        mMonth.set(Calendar.DAY_OF_MONTH, 1);

        LinearLayout header = new LinearLayout(context);
        for (String name : WEEK_DAYS) {
            TextView day = new TextView(context);
            day.setText(name);
            day.setGravity(Gravity.CENTER);
            day.setTextColor(0xFF888888);
            // Zero width with weight 1 splits the row evenly into seven columns.
            header.addView(day, new LayoutParams(0, CalendarHelper.dp(30), 1f));
        }
        addView(header);
        for (int i = 0; i < WEEKS; i++) {
            mWeeks[i] = new LinearLayout(context);
            addView(mWeeks[i]);
        }
    }

    public void setCalendarItemAdapter(CalendarItemAdapter adapter) {
        mAdapter = adapter;
        showMonth();
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        mListener = listener;
    }

    /** The shown month as "yyyy-MM". */
    public String getCurrentMonth() {
        return CalendarHelper.month(mMonth);
    }

    /** Marks the given days ("yyyy-MM-dd") in place of the earlier targets. */
    public void setTargets(List<String> targets) {
        mTargets.clear();
        mTargets.addAll(targets);
        showMonth();
    }

    private void showMonth() {
        if (mAdapter == null) {
            return;
        }
        String today = CalendarHelper.day(Calendar.getInstance());
        Calendar day = (Calendar) mMonth.clone();
        // Backs up to the Sunday on or before the 1st: if the 1st is a Wednesday (value 4), it
        // moves SUNDAY(1) - 4 = -3 days.
        day.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - day.get(Calendar.DAY_OF_WEEK));
        for (LinearLayout week : mWeeks) {
            for (int i = 0; i < WEEK_DAYS.length; i++) {
                View old = week.getChildAt(i);
                String date = CalendarHelper.day(day);
                // Comparing MONTH alone is enough, since six weeks never reach the same month of
                // another year.
                View cell = mAdapter.getView(old, day.get(Calendar.DAY_OF_MONTH),
                        day.get(Calendar.MONTH) == mMonth.get(Calendar.MONTH),
                        date.equals(today), mTargets.contains(date));
                // A reused view stays where it is; a new view takes the old one's index.
                if (cell != old) {
                    if (old != null) {
                        // On the first draw the row is empty, getChildAt returns null, and the
                        // cell is only added.
                        week.removeViewAt(i);
                    }
                    week.addView(cell, i, new LayoutParams(0, CalendarHelper.dp(40), 1f));
                }
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
    }

    private void changeMonth(int months) {
        if (mListener != null) {
            mListener.onMonthChangeStart();
        }
        // mMonth stays on day 1, so the result is again the first day of a month.
        mMonth.add(Calendar.MONTH, months);
        // The targets belong to the old month, so they are cleared before the redraw.
        mTargets.clear();
        showMonth();
        if (mListener != null) {
            mListener.onMonthChanged(getCurrentMonth());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                // Keeps an enclosing pager from taking the swipe.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - mDownX;
                // The swipe needs horizontal travel over a fifth of the width and greater than the
                // vertical travel: on a 1000 px wide view, dx -250 with dy 40 shows the next
                // month.
                if (Math.abs(dx) > getWidth() / 5f && Math.abs(dx) > Math.abs(event.getY() - mDownY)) {
                    changeMonth(dx < 0 ? 1 : -1);
                }
                break;
        }
        // Returning true claims the whole gesture, so ACTION_UP reaches this view.
        return true;
    }
}
