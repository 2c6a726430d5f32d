/*
 * Opens health tabs from Home or as a daily report's detail and checks each page's chart: the day,
 * month and year segments, the four blood sugar lines, the pressure and step bars, and the empty
 * and refused cases. HealthTestCase.chart() waits until the current chart page has data, so each
 * assertion reads a filled chart. Expected sizes and labels come from today's date, so the tests
 * hold on any day.
 */
package com.calrorix.sleeping.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.calrorix.sleeping.R;
import com.calrorix.sleeping.module.calrorix.health.HealthPager;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Day, month and year pages of a health tab, each charting its report. */
public class DayMonthYearPagesTest extends HealthTestCase {

    /**
     * Collects the y value of each entry of a data set, in entry order.
     */
    private static List<Float> values(IDataSet<?> set) {
        List<Float> ys = new ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) {
            ys.add(((Entry) set.getEntryForIndex(i)).getY());
        }
        return ys;
    }

    /** The x axis label of the chart's last entry. */
    private static String lastLabel(LineChart chart) {
        // Asks the x axis formatter for the label at the last entry's index, e.g. index 29 for 30
        // entries.
        return chart.getXAxis().getValueFormatter().getFormattedValue(chart.getData().getDataSetByIndex(0).getEntryCount() - 1, chart.getXAxis());
    }

    @Test
    public void segmentsSwitchBetweenDayMonthAndYearCharts() {
        logIn("13800000001");
        LocalDate today = LocalDate.now();
        HealthPager page = page(fromHome());
        LineChart day = chart(page, R.id.lineChart);
        // The day segment has one tab per day of the month so far, e.g. 17 tabs on the 17th.
        assertEquals(today.getDayOfMonth(), tabs(page.getView().findViewById(R.id.subSlider)).size());
        assertEquals(List.of(61f, 67f, 79f, 62f, 86f, 65f), values(day.getData().getDataSetByIndex(0)));

        page.getView().findViewById(R.id.bt2).performClick();
        LineChart month = chart(page, R.id.lineChart);
        // The month segment has one tab per month so far, and its chart holds at most 30 days: 17
        // entries on the 17th, 30 on the 31st.
        assertEquals(today.getMonthValue(), tabs(page.getView().findViewById(R.id.subSlider)).size());
        assertEquals(Math.min(today.getDayOfMonth(), 30), month.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(today.toString(), lastLabel(month));
        // Today's entry is at index day - 1, or at the last index, 29, on a 31st; its value of 70
        // equals today's hourly mean.
        assertEquals(70f, month.getData().getDataSetByIndex(0).getEntryForIndex(today.getDayOfMonth() > 30 ? 29 : today.getDayOfMonth() - 1).getY(), 0f);

        page.getView().findViewById(R.id.bt3).performClick();
        LineChart year = chart(page, R.id.lineChart);
        // The year segment has one tab per year after 2015, and its last label is the current
        // month in yyyy-MM form.
        assertEquals(today.getYear() - 2015, tabs(page.getView().findViewById(R.id.subSlider)).size());
        assertEquals(today.format(DateTimeFormatter.ofPattern("yyyy-MM")), lastLabel(year));
    }

    @Test
    public void bloodSugarReadingsChartAsFourLinesOfTheirPeriods() {
        logIn("13800000001");
        // The report time is 23:00 today, so today's readings come before it.
        LineChart day = chart(page(fromDailyPush("blood_sugar", LocalDate.now().atTime(23, 0))), R.id.lineChart);
        // Blood sugar is split into four data sets, each holding one reading from today.
        assertEquals(4, day.getData().getDataSetCount());
        assertEquals(List.of(7.7f), values(day.getData().getDataSetByIndex(0)));
        assertEquals(List.of(5.3f), values(day.getData().getDataSetByIndex(1)));
        assertEquals(List.of(8.5f), values(day.getData().getDataSetByIndex(2)));
        assertEquals(List.of(8.0f), values(day.getData().getDataSetByIndex(3)));
    }

    @Test
    public void pressureChartsAsGroupedBarsAndStepsAsBars() {
        logIn("13800000001");
        HealthActivity health = fromDailyPush("blood_pressure", LocalDate.now().atTime(23, 0));
        BarChart pressure = chart(page(health), R.id.barChart);
        // Pressure is drawn as three bar data sets of two entries each.
        assertEquals(List.of(82f, 88f), values(pressure.getData().getDataSetByIndex(0)));
        assertEquals(List.of(130f, 127f), values(pressure.getData().getDataSetByIndex(1)));
        assertEquals(List.of(79f, 75f), values(pressure.getData().getDataSetByIndex(2)));
        // Tab index 4 is the steps tab, the fifth in the tab order HealthTabsTest checks; its
        // chart has a single data set.
        openTab(health, 4);
        BarChart steps = chart(page(health), R.id.barChart);
        assertEquals(1, steps.getData().getDataSetCount());
        assertEquals(List.of(2064f), values(steps.getData().getDataSetByIndex(0)));
    }

    @Test
    public void aPageWithoutReadingsSaysSoAndAnUnfollowedUserIsRefused() {
        logIn("13800000001");
        HealthPager page = page(fromDailyPush("blood_pressure", LocalDate.now().minusDays(40).atStartOfDay()));
        waitFor("the latest reading", () -> text(page.getView(), R.id.centerText).equals("未检测到"));
        // Lets the requests in flight be answered, so the null data below is not just a request
        // that has not yet returned.
        settle();
        assertNull(((BarChart) chartPage(page).getView().findViewById(R.id.barChart)).getData());

        // Opening the health screen for user 3 while logged in as user 1 ends in the refusal toast
        // rather than in charts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HealthActivity.class).putExtra("userId", "3");
        Robolectric.buildActivity(HealthActivity.class, intent).setup();
        waitFor("the refusal", () -> "无权查看该用户的数据".equals(ShadowToast.getTextOfLatestToast()));
    }
}
