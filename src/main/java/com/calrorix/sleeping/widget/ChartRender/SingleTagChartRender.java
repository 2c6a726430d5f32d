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
 * Draws one label per data set, from its first bar, for nested staircases added tallest first
 * (the blood pressure bands): at the first bar's x, halfway between the set's height and the next
 * set's, the band that stays visible above the next set.
 */
public class SingleTagChartRender extends BarChartRenderer {

    public SingleTagChartRender(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    public void drawValues(Canvas c) {
        List<IBarDataSet> sets = mChart.getBarData().getDataSets();
        mValuePaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < sets.size(); i++) {
            IBarDataSet set = sets.get(i);
            if (!set.isDrawValuesEnabled() || set.getEntryCount() == 0) {
                continue;
            }
            BarEntry first = set.getEntryForIndex(0);
            IBarDataSet next = i + 1 < sets.size() ? sets.get(i + 1) : null;
            float low = next != null && next.getEntryCount() > 0 ? next.getEntryForIndex(0).getY() : 0f;
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            float[] pt = {first.getX(), (first.getY() + low) / 2f};
            trans.pointValuesToPixel(pt);
            mValuePaint.setColor(set.getValueTextColor());
            mValuePaint.setTextSize(set.getValueTextSize());
            String label = set.getValueFormatter().getFormattedValue(first.getY(), first, i, mViewPortHandler);
            c.drawText(label, pt[0], pt[1] - (mValuePaint.descent() + mValuePaint.ascent()) / 2f, mValuePaint);
        }
    }
}
