/*
 * Opens SleepActivity for user 1 with an empty time and waits for the night and the seven-day
 * average. It then checks the texts shown, checks the stage bars against an expected digit string,
 * and checks that the back button finishes the activity.
 */
package com.calrorix.sleeping.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.calrorix.sleeping.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Sleep detail: the latest night, its stages, and the average of the last seven nights. */
public class SleepDetailTest extends HealthTestCase {

    @Test
    public void showsTheNightItsStagesAndTheSevenDayAverage() {
        logIn("13800000001");
        // as a daily report's detail opens it when the report has no sleep time
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SleepActivity.class)
                .putExtra("userId", "1").putExtra("time", "");
        SleepActivity sleep = Robolectric.buildActivity(SleepActivity.class, intent).setup().get();
        View screen = sleep.getWindow().getDecorView();
        // The night and the average are awaited separately, and only then are the texts collected
        // once for the checks below.
        waitFor("the night", () -> texts(screen).contains("07时42分"));
        waitFor("the average", () -> texts(screen).contains("81.7%"));
        List<String> texts = texts(screen);
        for (String shown : List.of("70.0%", "22:41", "06:23", "05时30分", "01时40分", "1", "00时30分", "最大85最小52",
                "61次/分钟", "平均睡眠质量", "07时18分")) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }
        BarData stages = ((BarChart) screen.findViewById(R.id.barChart)).getData();
        // Each digit gives the stage expected at that x position. Each bar must lie in the data
        // set of its stage and have that stage as its height, e.g. x 0 with digit 3 must be in set
        // 3 with y 3.
        String sleepdata = "3311222222211222222211232222211222222211222222";
        for (int stage = 0; stage < 4; stage++) {
            for (int i = 0; i < stages.getDataSetByIndex(stage).getEntryCount(); i++) {
                int x = (int) stages.getDataSetByIndex(stage).getEntryForIndex(i).getX();
                assertEquals(stage, sleepdata.charAt(x) - '0');
                assertEquals(stage, stages.getDataSetByIndex(stage).getEntryForIndex(i).getY(), 0f);
            }
        }
        screen.findViewById(R.id.sleep_back).performClick();
        assertTrue(sleep.isFinishing());
    }
}
