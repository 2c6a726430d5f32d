/*
 * Only the value labels are redrawn here; the bars themselves are still drawn by the inherited
 * renderer. For each data set with values enabled, every entry's stacked y values are walked in
 * order with a running bottom. A single y stands in for an unstacked entry. Each non-zero
 * segment's label is placed through the set's axis transformer at the bar's left edge, level with
 * the segment's middle height.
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
 * Draws each non-empty stack segment's label to the left of its bar, level with the segment's
 * middle (the risk level chart: the risk names beside the scale bar, from the bottom up, in place
 * of the hidden y-axis labels).
 */
public class LeftSideTagChartRender extends BarChartRenderer {

    public LeftSideTagChartRender(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    public void drawValues(Canvas c) {
        List<IBarDataSet> sets = mChart.getBarData().getDataSets();
        // The bar width is in x-axis units, so half of it moves the point from the entry's x, the
        // bar's centre, to its left edge.
        float halfBar = mChart.getBarData().getBarWidth() / 2f;
        // With right alignment the text ends at the x passed to drawText, so every label lines up
        // against the bar.
        mValuePaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < sets.size(); i++) {
            IBarDataSet set = sets.get(i);
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            mValuePaint.setColor(set.getValueTextColor());
            mValuePaint.setTextSize(set.getValueTextSize());
            // Ascent is negative and descent positive, so their mean is the distance from the
            // baseline to the text's middle. For example, ascent -30 and descent 8 give -11, and
            // the baseline is drawn 11 px below the segment's middle.
            float centre = (mValuePaint.descent() + mValuePaint.ascent()) / 2f;
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                float[] vals = e.getYVals() != null ? e.getYVals() : new float[]{e.getY()};
                float bottom = 0f;
                for (float v : vals) {
                    if (v != 0f) {
                        // For stack values {2, 3}, the labels sit at heights 1 and 2 + 1.5 = 3.5.
                        // A zero segment adds nothing to the bottom and gets no label.
                        float[] pt = {e.getX() - halfBar, bottom + v / 2f};
                        trans.pointValuesToPixel(pt);
                        String label = set.getValueFormatter().getFormattedValue(v, e, i, mViewPortHandler);
                        // The right edge of the text stays half a text size clear of the bar.
                        c.drawText(label, pt[0] - mValuePaint.getTextSize() / 2f, pt[1] - centre, mValuePaint);
                    }
                    bottom += v;
                }
            }
        }
    }
}
