/*
 * Checks the risk-assessment charts shown when the screen opens, using readings in server.store().
 * chart1 has stacked bars of the last 30 days' blood-sugar means, one per meal period. chart2's
 * middle bar is the risk score, and chart3 shows blood pressure. The left and right tabs swap
 * chart1 and chart3 and recompute the score, whose levels in these tests are 5, 15, 20 and 25.
 */
package com.calrorix.sleeping.ui.healthymanagement;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.calrorix.sleeping.R;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.google.gson.JsonObject;

import org.junit.Test;

public class RiskAssessmentTest extends HealthManagementTestCase {

    @Test
    public void chartsShowTheMonthsMeansAndTheTabsSwitchSugarAndPressure() {
        open("13800000001");
        // the means of the last 30 days' blood sugar before, after, and two hours after meals
        assertArrayEquals(new float[]{5.6f, 8.8f, 7.4f}, sugar(), 0.001f);
        assertEquals("no mean above its limit: very low risk", 5f, score(), 0f);
        assertEquals("近一月血糖", text(R.id.chart_type_tv));

        // The right tab shows pressure: chart1 hides, chart3 shows, and the score is taken from
        // the pressure means.
        tab(R.id.textview_right);
        assertEquals("近一月血压", text(R.id.chart_type_tv));
        assertEquals(View.GONE, chart(R.id.chart1).getVisibility());
        assertEquals(View.VISIBLE, chart(R.id.chart3).getVisibility());
        assertEquals("mean systolic 133.4 (130-139): medium risk", 15f, score(), 0f);

        // Switching back restores the sugar chart and its score of 5.
        tab(R.id.textview_left);
        assertEquals("近一月血糖", text(R.id.chart_type_tv));
        assertEquals(View.VISIBLE, chart(R.id.chart1).getVisibility());
        assertEquals(5f, score(), 0f);
    }

    @Test
    public void sugarAboveItsLimitsIsMarkedAndAnyAbove20IsTheHighestRisk() {
        // measuredAt is in epoch seconds, as is the 40-day offset below.
        long now = System.currentTimeMillis() / 1000;
        addSugar(3, "before", 8.0, now);
        addSugar(3, "after", 10.0, now);
        addSugar(3, "two_hour", 21.0, now);
        // older than 30 days: left out
        addSugar(3, "after", 30.0, now - 40 * 86400);
        open("13800000003");
        BarData data = chart(R.id.chart1).getData();
        // above its limit (7), the value stands in the second, red segment; below it, in the first
        assertEquals(8.0f, ((BarEntry) data.getDataSetByIndex(1).getEntryForIndex(0)).getYVals()[1], 0.001f);
        // The after-meal value 10 stays in the first segment, so its period's limit is not
        // exceeded.
        assertEquals(10.0f, ((BarEntry) data.getDataSetByIndex(1).getEntryForIndex(1)).getYVals()[0], 0.001f);
        // The two-hour reading of 21 is above 20, which gives the highest level, 25.
        assertEquals(25f, score(), 0f);
    }

    @Test
    public void theHigherOfThePressureLevelsCounts() {
        // One pressure reading for user 3, in which the diastolic band is higher than the systolic
        // band.
        JsonObject r = new JsonObject();
        r.addProperty("userId", 3);
        r.addProperty("type", "blood_pressure");
        r.addProperty("systolic", 125);
        r.addProperty("diastolic", 95);
        r.addProperty("measuredAt", System.currentTimeMillis() / 1000);
        server.store().add("readings", r);
        open("13800000003");
        tab(R.id.textview_right);
        assertEquals("diastolic 95 (90-99) above systolic 125 (120-129): high risk", 20f, score(), 0f);
    }

    private float[] sugar() {
        BarData data = chart(R.id.chart1).getData();
        float[] means = new float[3];
        for (int i = 0; i < 3; i++) {
            // Data set 1 holds the means, one entry per period in the order before, after and two
            // hours after meals.
            means[i] = data.getDataSetByIndex(1).getEntryForIndex(i).getY();
        }
        return means;
    }

    /** The current risk: the middle bar of the level chart. */
    private float score() {
        return chart(R.id.chart2).getData().getDataSetByIndex(1).getEntryForIndex(0).getY();
    }

    /**
     * Readings must be added before open(), since the charts load when the screen opens.
     */
    private static void addSugar(int userId, String period, double value, long measuredAt) {
        JsonObject r = new JsonObject();
        r.addProperty("userId", userId);
        r.addProperty("type", "blood_sugar");
        r.addProperty("period", period);
        r.addProperty("value", value);
        r.addProperty("measuredAt", measuredAt);
        server.store().add("readings", r);
    }
}
