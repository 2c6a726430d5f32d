/*
 * Stand-in for MPAndroidChart 3.0.0 (com.github.mikephil.charting), which no registry serves here;
 * written from the app's calls, with only the members it calls.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.LineData;

/** Lines are not drawn by the stand-in. */
public class LineChart extends Chart<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
