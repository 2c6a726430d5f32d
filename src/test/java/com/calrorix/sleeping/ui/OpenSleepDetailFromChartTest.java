/*
 * Opens the sleep tab from Home, taps a night on the month's combined chart and follows the
 * SleepActivity it starts, then taps the year chart and expects no activity. The expected night is
 * taken from the server store by user, type and day offset, so its time and duration drive the
 * assertions on the detail screen.
 */
package com.calrorix.sleeping.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import com.calrorix.server.Store;
import com.calrorix.sleeping.R;
import com.calrorix.sleeping.module.calrorix.health.ChartPager;
import com.calrorix.sleeping.module.calrorix.health.HealthPager;
import com.github.mikephil.charting.charts.CombinedChart;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * A tap on a night of the sleep tab's month chart opens that night's sleep detail; a tap on a
 * month of the year chart opens nothing.
 */
public class OpenSleepDetailFromChartTest extends HealthTestCase {

    @Test
    public void tappingANightOpensItsSleepDetail() {
        logIn("13800000001");
        HealthActivity health = fromHome();
        openTab(health, 1);
        HealthPager page = page(health);
        CombinedChart month = chart(page, R.id.combineChart);
        // The month chart holds one night per day so far, up to 30, e.g. 12 nights on the 12th.
        int nights = Math.min(LocalDate.now().getDayOfMonth(), 30);
        assertEquals(nights, month.getData().getLineData().getDataSetByIndex(0).getEntryCount());
        assertEquals(2, month.getData().getBarData().getDataSetCount());

        // yesterday's night, unless the month began today
        int back = nights > 1 ? 1 : 0;
        // day is stored as an offset from today, so -1 picks user 1's sleeping reading from
        // yesterday.
        JsonObject night = server.store().first("readings", r -> Store.num(r, "userId") == 1
                && "sleeping".equals(Store.str(r, "type")) && Store.num(r, "day") == -back);
        LocalDate day = LocalDate.now().minusDays(back);
        // Today is at index nights - 1, so nights - 1 - back is yesterday, e.g. index 10 of 12.
        // This highlightValue overload also calls the chart's selection listener, as a tap would.
        month.highlightValue(nights - 1 - back, 0);
        SleepActivity sleep = startedActivity(SleepActivity.class);
        assertEquals(day + " " + Store.str(night, "time") + ":00", sleep.getIntent().getStringExtra("time"));
        assertEquals("1", sleep.getIntent().getStringExtra("userId"));
        String header = day.format(DateTimeFormatter.ofPattern("MM月dd日 ")) + Store.str(night, "time");
        waitFor("the night's detail", () -> text(sleep.getWindow().getDecorView(), R.id.time).equals(header));
        long minutes = Store.num(night, "duration");
        // duration is in minutes and is shown as hours and minutes, e.g. 462 becomes 07时42分.
        assertTrue(texts(sleep.getWindow().getDecorView()).contains(String.format("%02d时%02d分", minutes / 60, minutes % 60)));

        ChartPager monthPage = chartPage(page);
        page.getView().findViewById(R.id.bt3).performClick();
        // Waits for a ChartPager other than the month page, so chart() does not return the month's
        // chart.
        waitFor("the year page", () -> chartPage(page) != monthPage);
        CombinedChart year = chart(page, R.id.combineChart);
        year.highlightValue(year.getData().getLineData().getDataSetByIndex(0).getEntryCount() - 1, 0);
        // Null means the tap on the year chart started no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
