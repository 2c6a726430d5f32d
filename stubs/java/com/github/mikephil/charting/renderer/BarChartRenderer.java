/*
 * Stand-in for MPAndroidChart 3.0.0 (com.github.mikephil.charting), which no registry serves here;
 * written from the app's calls, with only the members it calls.
 * A plain stand-in: it draws each bar (or stack segment) as a filled rectangle in its set's colour,
 * and no value labels; subclasses draw their own.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer extends DataRenderer {

    protected BarDataProvider mChart;

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        float half = data.getBarWidth() / 2f;
        for (IBarDataSet set : data.getDataSets()) {
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float[] vals = e.getYVals() != null ? e.getYVals() : new float[]{e.getY()};
                float bottom = 0f;
                for (int j = 0; j < vals.length; j++) {
                    float[] pts = {e.getX() - half, bottom + vals[j], e.getX() + half, bottom};
                    trans.pointValuesToPixel(pts);
                    mRenderPaint.setColor(set.getColor(e.getYVals() != null ? j : i));
                    c.drawRect(pts[0], pts[1], pts[2], pts[3], mRenderPaint);
                    bottom += vals[j];
                }
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
    }
}
