/*
 * Replaces BarChartRenderer's value drawing. For each data set with values enabled, it walks each
 * entry's stack segments from zero upward and draws each non-zero segment's formatted value at
 * that segment's vertical midpoint. The point is converted to pixels by the transformer of the
 * set's axis. A plain bar counts as a one-segment stack.
 */
package com.calrorix.sleeping.widget.ChartRender;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Draws the value of each non-empty stack segment centred inside that segment (the blood sugar
 * chart: thresholds and readings).
 */
public class CenterTagStackBarChartRender extends BarChartRenderer {

    public CenterTagStackBarChartRender(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    public void drawValues(Canvas c) {
        List<IBarDataSet> sets = mChart.getBarData().getDataSets();
        // Centres each label horizontally on the bar's x.
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < sets.size(); i++) {
            IBarDataSet set = sets.get(i);
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            mValuePaint.setColor(set.getValueTextColor());
            mValuePaint.setTextSize(set.getValueTextSize());
            // (descent + ascent) / 2 is negative, and subtracting it moves the baseline down so
            // the text's middle sits on the point: ascent -20 and descent 6 give -7, putting the
            // baseline 7 px lower.
            float centre = (mValuePaint.descent() + mValuePaint.ascent()) / 2f;
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                float[] vals = e.getYVals() != null ? e.getYVals() : new float[]{e.getY()};
                float bottom = 0f;
                for (float v : vals) {
                    if (v != 0f) {
                        // Segment midpoint in value units: the stack {2, 3} puts labels at 1 and
                        // at 2 + 1.5 = 3.5.
                        float[] pt = {e.getX(), bottom + v / 2f};
                        trans.pointValuesToPixel(pt);
                        // The data set index i is passed as the formatter's data set index.
                        String label = set.getValueFormatter().getFormattedValue(v, e, i, mViewPortHandler);
                        c.drawText(label, pt[0], pt[1] - centre, mValuePaint);
                    }
                    bottom += v;
                }
            }
        }
    }
}
