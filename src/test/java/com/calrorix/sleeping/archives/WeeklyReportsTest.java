package com.calrorix.sleeping.archives;

import static com.calrorix.sleeping.archives.DailyReportsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.calrorix.sleeping.R;
import com.calrorix.sleeping.ui.HealthyArchivesActivity;
import com.calrorix.sleeping.ui.WeeklyHealthDetailActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.List;

import lecho.lib.hellocharts.view.LineChartView;

/** Job: the weekly reports, a week's figures, grades, five line charts and the grade circle. */
public class WeeklyReportsTest extends ArchivesTestCase {

    @Test
    public void aWeekOpensItsReport() {
        HealthyArchivesActivity archives = openArchives("13800000001");
        ListView weeks = view(page(archives, 1), R.id.weekly_report_list);
        LocalDate monday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        long count = LocalDate.now().minusDays(29).datesUntil(LocalDate.now().plusDays(1))
                .filter(d -> d.getDayOfWeek() == DayOfWeek.MONDAY || d.equals(LocalDate.now().minusDays(29))).count();
        waitFor("the weeks of 30 days", () -> weeks.getAdapter() != null && weeks.getAdapter().getCount() == count + 2);

        weeks.performItemClick(null, 2, 2);
        WeeklyHealthDetailActivity detail = startedActivity(WeeklyHealthDetailActivity.class);
        DateTimeFormatter shown = DateTimeFormatter.ofPattern("yyyy.MM.dd");
        String week = monday.minusDays(7).format(shown) + "-" + monday.minusDays(1).format(shown);
        waitFor("the report", () -> text(detail, R.id.report_date).equals(week));
        assertEquals("42次", text(detail, R.id.detection_times));
        assertEquals("7天", text(detail, R.id.blood_pressure_measurement_frequency_times));
        assertTrue(text(detail, R.id.average_sleep_time_one_week).matches("0[67]小时\\d{2}分钟"));
        assertEquals("心率正常，请继续保持", text(detail, R.id.heart_rate_doctor_advice));
        for (int chart : new int[]{R.id.blood_pressure_lineChart, R.id.heart_rate_lineChart, R.id.exercise_lineChart,
                R.id.blood_sugar_lineChart, R.id.sleep_lineChart}) {
            assertEquals(7, ((LineChartView) detail.findViewById(chart)).getLineChartData().getLines().get(0).getValues().size());
        }
        List<?> circle = ReflectionHelpers.getField(detail.findViewById(R.id.circleView), "mDataList");
        assertEquals(8, circle.size());
    }
}
