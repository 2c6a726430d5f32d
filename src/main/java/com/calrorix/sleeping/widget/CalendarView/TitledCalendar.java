/*
 * Wraps a CalendarView in an inflated layout that also holds a title text and a cover frame. When
 * the calendar reports that a month change is starting, the cover is shown and focused, and the
 * listener's OnStart runs. When the change finishes, the cover is hidden, the title is rebuilt
 * from the dash-separated year and month, and OnFinish receives the raw string. The title is first
 * filled from getCurrentMonth during construction.
 */
package com.calrorix.sleeping.widget.CalendarView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrorix.sleeping.R;

import java.util.List;

public class TitledCalendar extends RelativeLayout {

    private CalendarView mCalendarView;

    private FrameLayout mCalendarCover;
    private TextView mTitleTv;

    private OnChangeListener mOnChangeListener;
    public interface OnChangeListener{
        void OnStart();
        void OnFinish(String monthYear);
    }

    public TitledCalendar(Context context, AttributeSet attrs){
        super(context,attrs);
        init(context);
    }

    private void init(Context context){
        // The layout is inflated with a null root, so the XML root's layout params are ignored;
        // the view is added below with MATCH_PARENT params instead.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_titled_calendar,null);
        mTitleTv = (TextView) v.findViewById(R.id.year_month_tv);
        FrameLayout container = (FrameLayout)v.findViewById(R.id.calendar_view_container);
        mCalendarCover = (FrameLayout)v.findViewById(R.id.calendar_cover);

        CalendarHelper.init(context);
        mCalendarView = new CalendarView(context);
        mCalendarView.setCalendarItemAdapter(new CalendarItemAdapter(context));
        mCalendarView.setOnMonthChangedListener(new CalendarView.OnMonthChangedListener() {
            @Override
            public void onMonthChangeStart() {
                CoverCalender(true,"");
                if (mOnChangeListener!=null){
                    mOnChangeListener.OnStart();
                }
            }

            @Override
            public void onMonthChanged(String date) {
                // Expects at least two dash-separated parts, so "a-b" becomes the title "a年b月"; a
                // string with no dash throws ArrayIndexOutOfBoundsException.
                String[] currentyearmonth = date.split("-");
                CoverCalender(false,currentyearmonth[0]+"年"+currentyearmonth[1]+"月");
                if (mOnChangeListener!=null){
                    // The listener receives the unformatted string, not the title text.
                    mOnChangeListener.OnFinish(date);
                }
            }
        });
        container.addView(mCalendarView);
        addView(v, new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));

        String[] currentyearmonth = mCalendarView.getCurrentMonth().split("-");
        mTitleTv.setText(currentyearmonth[0]+"年"+currentyearmonth[1]+"月");
    }

    /**
     * When covering, date is ignored and the title is left unchanged; when uncovering, the cover
     * is hidden and date is written into the title as given.
     */
    public void CoverCalender(boolean isCover,String date){
        if (isCover){
            mCalendarCover.setVisibility(VISIBLE);
            mCalendarCover.requestFocus();
        }else {
            mCalendarCover.setVisibility(GONE);
            mCalendarCover.clearFocus();
            mTitleTv.setText(date);
        }
    }

    /**
     * Holds a single listener, so a later call replaces it; null silences both callbacks.
     */
    public void setmOnChangeListener(OnChangeListener mOnChangeListener) {
        this.mOnChangeListener = mOnChangeListener;
    }

    public void setTargets(List<String> targets){
        mCalendarView.setTargets(targets);
    }
}
