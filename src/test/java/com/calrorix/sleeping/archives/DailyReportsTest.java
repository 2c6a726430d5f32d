/*
 * Exercises the archives' daily reports page: its list of days with a pull-to-refresh header, one
 * day's report with values worked out from that day's readings, and the chart screens that report
 * opens. reading() adds readings straight into the test server's store. A day's report is opened
 * either from the list or through BootUtil, given that day and a time in milliseconds. text() and
 * pullDown() are shared with the other archive tests.
 */
package com.calrorix.sleeping.archives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calrorix.sleeping.R;
import com.calrorix.sleeping.ui.DailyPushDetailsActivity;
import com.calrorix.sleeping.ui.HealthActivity;
import com.calrorix.sleeping.ui.HealthyArchivesActivity;
import com.calrorix.sleeping.ui.SleepActivity;
import com.calrorix.sleeping.utils.BootUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

/** Job: the daily reports, their details worked out from the day's readings, and the charts they open. */
public class DailyReportsTest extends ArchivesTestCase {

    @Test
    public void aDayOpensItsReportAndTheDaysCharts() {
        HealthyArchivesActivity archives = openArchives("13800000001");
        ListView days = view(page(archives, 0), R.id.xListView);
        // The adapter counts two rows beyond the days, a header at position 0 and a footer at the
        // end, so 30 days give 32.
        waitFor("30 days", () -> days.getAdapter() != null && days.getAdapter().getCount() == 30 + 2);
        LocalDate yesterday = LocalDate.now().minusDays(1);
        // Position 2 holds yesterday's report, its date shown as year.month.day with dots.
        assertEquals(yesterday.format(DateTimeFormatter.ofPattern("yyyy.MM.dd")),
                ((TextView) days.getAdapter().getView(2, null, days).findViewById(R.id.report_date)).getText());
        View pulled = pullDown(days);
        // Letting go after the pull starts a refresh, and the header's height returning to 0 marks
        // its end.
        waitFor("the refresh's end", () -> pulled.getLayoutParams().height == 0);

        days.performItemClick(null, 2, 2);
        DailyPushDetailsActivity detail = startedActivity(DailyPushDetailsActivity.class);
        waitFor("the report", () -> text(detail, R.id.heart_rate_text).equals("74次/分钟"));
        assertEquals("正常", text(detail, R.id.heart_rate_status));
        assertEquals("今日跑步：5552步", text(detail, R.id.run_times));
        assertEquals("完成任务：55%", text(detail, R.id.run_task_completion_degree));
        assertEquals("睡眠时间：6小时", text(detail, R.id.sleep_time));
        assertEquals("深度睡眠比例：22%", text(detail, R.id.deep_sleep_ratio_info));
        assertEquals("低压:89高压:138", text(detail, R.id.blood_pressure_high_low));
        assertEquals("7.3mol/L", text(detail, R.id.blood_sugar_content));

        detail.findViewById(R.id.heart_rate_detail).performClick();
        Intent health = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HealthActivity.class.getName(), health.getComponent().getClassName());
        assertEquals("heartrate", health.getStringExtra("type"));
        // The heart rate chart receives yesterday's day of the month as its index, not a list
        // position.
        assertEquals(yesterday.getDayOfMonth(), health.getIntExtra("index", 0));
        detail.findViewById(R.id.sleep_detail).performClick();
        Intent sleep = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SleepActivity.class.getName(), sleep.getComponent().getClassName());
        assertEquals("1", sleep.getStringExtra("userId"));
        // The sleep chart gets the user's id as a string and a time made of yesterday's ISO date
        // followed by 06:24:00.
        assertEquals(yesterday + " 06:24:00", sleep.getStringExtra("time"));
    }

    @Test
    public void leavingBeforeTheListsArriveIsSafe() {
        logIn("13800000001");
        // the server, its store held, answers the pages only once the screen is gone
        synchronized (server.store()) {
            Robolectric.buildActivity(HealthyArchivesActivity.class).setup().pause().stop().destroy();
        }
        // Gives the held-back answers time to arrive; the test passes when handling them after
        // destroy throws nothing.
        settle(1500);
    }

    @Test
    public void aUserWithoutADeviceIsToldSo() {
        openArchives("13800000003");
        waitFor("the message", () -> ShadowToast.showedToast("您还没有绑定设备"));
    }

    @Test
    public void gradesAndAdviceFollowTheDaysReadings() {
        logIn("13800000001");
        // The readings below are chosen so that each grade leaves its normal case: heart rates of
        // 130 and 126, a systolic pressure of 152, and a before-meal blood sugar of 3.1.
        LocalDate day = LocalDate.now().minusDays(40);
        reading(day, "08:00", "heartrate", "heartrate", 130);
        reading(day, "09:00", "heartrate", "heartrate", 126);
        // reading() sets only one named field, so the diastolic value is added to the object it
        // returns.
        JsonObject bp = reading(day, "08:10", "blood_pressure", "systolic", 152);
        bp.addProperty("diastolic", 86);
        reading(day, "07:00", "blood_sugar", "value", 3.1).addProperty("period", "before");
        // The report time is 09:00 that day in the system zone, in milliseconds. toEpochSecond
        // gives seconds, hence the factor of 1000, while the readings themselves store seconds.
        long ms = day.atTime(9, 0).atZone(ZoneId.systemDefault()).toEpochSecond() * 1000;
        BootUtil.bootOrderDailyPushDetailActivity(RuntimeEnvironment.getApplication(), day.toString(), ms);
        Activity detail = startedActivity(DailyPushDetailsActivity.class);
        waitFor("the report", () -> text(detail, R.id.heart_rate_status).equals("严重异常"));
        assertEquals("收缩压偏高，请注意调整", text(detail, R.id.blood_measure_status));
        assertEquals("血糖偏低，请注意调整", text(detail, R.id.blood_sugar_measure_status));
    }

    /** Pulls the list down past its header's height and lets go; gives the header that opened. */
    static View pullDown(ListView list) {
        // The header is the first child of the view at adapter position 0; callers watch its
        // height after the pull.
        View header = ((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // A press at y 10 and a move to y 400 make a 390 pixel pull. All three events share one
        // down time, so the list treats them as one gesture.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 400, 0));
        // While the finger is still down, the header must already have grown.
        assertTrue(header.getLayoutParams().height > 0);
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 400, 0));
        return header;
    }

    /**
     * Stores a reading for user 1 of the given type, at the day and local time as epoch seconds,
     * with one value under the given field name. It returns what the store gives back, so a caller
     * can add more fields.
     */
    private static JsonObject reading(LocalDate day, String time, String type, String field, Number value) {
        JsonObject r = new JsonObject();
        r.addProperty("userId", 1);
        r.addProperty("type", type);
        r.addProperty("measuredAt", day.atTime(LocalTime.parse(time)).atZone(ZoneId.systemDefault()).toEpochSecond());
        r.addProperty(field, value);
        return server.store().add("readings", r);
    }

    /**
     * Shared with the other archive tests through a static import; reads a TextView's text on a
     * whole screen.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
