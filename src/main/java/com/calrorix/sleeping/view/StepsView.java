package com.calrorix.sleeping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * A layout of a step count, its calories and a seek bar; the children with the ids step_number,
 * calories and seek_bar are bound once inflated.
 */
public class StepsView extends LinearLayout {

    TextView mStepNum;
    TextView mCalories;
    SeekBar mSeekBar;

    public StepsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }
}
