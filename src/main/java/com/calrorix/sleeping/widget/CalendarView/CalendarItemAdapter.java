/*
 * Builds or reuses a TextView for one calendar day cell and styles it from three flags. Target
 * days get a filled circle and white text, and today gets bold text and a ring. When both flags
 * hold, the cell has a filled circle with bold white text. CalendarView passes back the view it
 * received last time, so a TextView is restyled in place rather than recreated.
 */
package com.calrorix.sleeping.widget.CalendarView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Makes the view of one day cell: its day number, grey outside the shown month, ringed when it is
 * today and filled when it is a target day.
 */
public class CalendarItemAdapter {

    private static final int TEXT_COLOR = 0xFF333333;
    private static final int OTHER_MONTH_COLOR = 0xFFBBBBBB;
    private static final int MARK_COLOR = 0xFF0C6ED1;

    private final Context mContext;

    public CalendarItemAdapter(Context context) {
        mContext = context;
    }

    View getView(View convertView, int dayOfMonth, boolean inMonth, boolean today, boolean target) {
        // A null or non-TextView convertView yields a new view, which the caller must add to its
        // row.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        view.setGravity(Gravity.CENTER);
        view.setText(String.valueOf(dayOfMonth));
        view.setTextColor(target ? Color.WHITE : inMonth ? TEXT_COLOR : OTHER_MONTH_COLOR);
        view.setTypeface(null, today ? Typeface.BOLD : Typeface.NORMAL);
        GradientDrawable mark = null;
        if (target || today) {
            mark = new GradientDrawable();
            mark.setShape(GradientDrawable.OVAL);
            mark.setColor(target ? MARK_COLOR : Color.TRANSPARENT);
            // Both circle kinds get a 1 dp outline in the mark colour.
            mark.setStroke(CalendarHelper.dp(1), MARK_COLOR);
        }
        // Setting null clears a mark left on a reused view from an earlier day.
        view.setBackground(mark);
        return view;
    }
}
