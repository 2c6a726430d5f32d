/*
 * Opens the health archives for a seeded user, waits for the weekly report list on its second
 * page, and taps the row for the last full week to open its detail screen. The detail's counters,
 * advice text, five line charts and grade circle are checked against the seeded data. The circle
 * is then drawn onto a recording canvas to check two things: drawing keeps its grade list, and the
 * first label lands inside the outer ring.
 */
package com.calrorix.sleeping.archives;

import static com.calrorix.sleeping.archives.DailyReportsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.ListView;

import com.calrorix.sleeping.R;
import com.calrorix.sleeping.ui.HealthyArchivesActivity;
import com.calrorix.sleeping.ui.WeeklyHealthDetailActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.view.LineChartView;

/** Job: the weekly reports, a week's figures, grades, five line charts and the grade circle. */
public class WeeklyReportsTest extends ArchivesTestCase {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text with real font metrics
    public void aWeekOpensItsReport() {
        HealthyArchivesActivity archives = openArchives("13800000001");
        ListView weeks = view(page(archives, 1), R.id.weekly_report_list);
        // This week's Monday, or today when today is a Monday; the week checked below is the one
        // just before it.
        LocalDate monday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        // Counts the weeks the last 30 days touch: each Monday in range plus the first day, which
        // the OR counts once even when it is itself a Monday. With today a Wednesday, the first
        // day is a Tuesday and four Mondays follow, giving 5.
        long count = LocalDate.now().minusDays(29).datesUntil(LocalDate.now().plusDays(1))
                .filter(d -> d.getDayOfWeek() == DayOfWeek.MONDAY || d.equals(LocalDate.now().minusDays(29))).count();
        // The list holds two entries more than those weeks, so 5 weeks mean 7 entries.
        waitFor("the weeks of 30 days", () -> weeks.getAdapter() != null && weeks.getAdapter().getCount() == count + 2);

        // Position 2 is the report for the week from monday minus 7 to monday minus 1, as the date
        // label awaited below shows.
        weeks.performItemClick(null, 2, 2);
        WeeklyHealthDetailActivity detail = startedActivity(WeeklyHealthDetailActivity.class);
        DateTimeFormatter shown = DateTimeFormatter.ofPattern("yyyy.MM.dd");
        String week = monday.minusDays(7).format(shown) + "-" + monday.minusDays(1).format(shown);
        waitFor("the report", () -> text(detail, R.id.report_date).equals(week));
        assertEquals("42次", text(detail, R.id.detection_times));
        assertEquals("7天", text(detail, R.id.blood_pressure_measurement_frequency_times));
        // Accepts hours of 06 or 07 and any two-digit minutes.
        assertTrue(text(detail, R.id.average_sleep_time_one_week).matches("0[67]小时\\d{2}分钟"));
        assertEquals("心率正常，请继续保持", text(detail, R.id.heart_rate_doctor_advice));
        for (int chart : new int[]{R.id.blood_pressure_lineChart, R.id.heart_rate_lineChart, R.id.exercise_lineChart,
                R.id.blood_sugar_lineChart, R.id.sleep_lineChart}) {
            // Each chart's first line has seven points, one per day of the week.
            assertEquals(7, ((LineChartView) detail.findViewById(chart)).getLineChartData().getLines().get(0).getValues().size());
        }
        View circleView = detail.findViewById(R.id.circleView);
        List<?> circle = ReflectionHelpers.getField(circleView, "mDataList");
        assertEquals(8, circle.size());

        // drawing leaves the grades as they are; the first level label stands inside the outer ring
        List<Object> grades = new ArrayList<>(circle);
        List<Float> baselines = new ArrayList<>();
        // Records each text baseline instead of drawing, so the first label's y can be compared
        // with the ring.
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                baselines.add(y);
            }
        };
        circleView.draw(canvas);
        circleView.draw(canvas);
        assertEquals(grades, ReflectionHelpers.getField(circleView, "mDataList"));
        // Top of the outer ring is centre y minus outer radius; a larger baseline y lies lower,
        // below that top.
        int ringTop = (int) ReflectionHelpers.getField(circleView, "mCenterY")
                - (int) ReflectionHelpers.getField(circleView, "mOuterCircleRadius");
        assertTrue("label at " + baselines.get(0) + ", ring from " + ringTop, baselines.get(0) > ringTop);
    }
}
