/*
 * Stand-in for MPAndroidChart 3.0.0 (com.github.mikephil.charting), which no registry serves here;
 * written from the app's calls, with only the members it calls.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CombinedData;

/** Layers of bars and lines, drawn in drawOrder (neither is drawn by the stand-in). */
public class CombinedChart extends Chart<CombinedData> {

    public enum DrawOrder { BAR, LINE }

    private DrawOrder[] mDrawOrder = {DrawOrder.BAR, DrawOrder.LINE};
    private boolean mDrawBarShadow = false;

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawOrder[] getDrawOrder() {
        return mDrawOrder;
    }

    public void setDrawOrder(DrawOrder[] order) {
        mDrawOrder = order;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }
}
