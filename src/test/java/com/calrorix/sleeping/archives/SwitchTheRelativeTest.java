/*
 * Switches the archives to a relative from the bar's right button and checks that each page
 * reloads for that person: gene totals, the list of days and the personal info, with page 5
 * staying the e-record fragment. The second test first pages the days and weeks lists past their
 * first 100 rows. It then switches and expects both lists to start again from the relative's
 * newest report, not from the offset reached for the user.
 */
package com.calrorix.sleeping.archives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrorix.sleeping.R;
import com.calrorix.sleeping.ui.HealthyArchivesActivity;
import com.calrorix.sleeping.ui.healthymanagement.ElectronicMedicalRecordFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;

/** Jobs: switch the relative (every page reloads for the chosen user); the e-record page takes the change. */
public class SwitchTheRelativeTest extends ArchivesTestCase {

    @Test
    public void choosingARelativeReloadsEveryPage() {
        HealthyArchivesActivity archives = openArchives("13800000001");
        // Page 2's total of 5 belongs to user 1; the switch is detected by this text changing.
        TextView genes = view(page(archives, 2), R.id.gene_total_project);
        waitFor("the own gene report", () -> genes.getText().toString().equals("共检测5项"));

        View switchButton = archives.findViewById(R.id.right_button_layout);
        assertTrue("the bar's button shows", switchButton.isShown());
        switchButton.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView users = popup.getContentView().findViewById(R.id.relative_user_lv);
        // 秀英 has no device: only the user and 小刘
        assertEquals(2, users.getAdapter().getCount());
        assertEquals("小刘", ((TextView) users.getAdapter().getView(1, null, users).findViewById(R.id.name_tv)).getText());
        // Position 0 is the user and position 1 the relative, so this makes the relative the one
        // the pages load.
        users.performItemClick(null, 1, 1);

        waitFor("小刘's gene report", () -> genes.getText().toString().equals("共检测3项"));
        ListView days = view(page(archives, 0), R.id.xListView);
        // The relative has 7 days of reports, plus header and footer.
        waitFor("小刘's 7 days", () -> days.getAdapter().getCount() == 7 + 2);
        TextView phone = view(page(archives, 4), R.id.phone_number_text);
        waitFor("小刘's personal info", () -> phone.getText().toString().equals("13800000004"));
        assertEquals(ElectronicMedicalRecordFragment.class, page(archives, 5).getClass());
        // After the switch, page 5 keeps both its fragment type and its title.
        assertEquals("电子病历", ((ViewPager) archives.findViewById(R.id.cotent_pager))
                .getAdapter().getPageTitle(5));
    }

    @Test
    public void aRelativeChosenAfterPagingIsListedFromItsNewestReport() {
        // a reading a week for 110 weeks before the last 30 days: more than 100 days and weeks
        for (int week = 0; week < 110; week++) {
            JsonObject r = new JsonObject();
            r.addProperty("userId", 1);
            r.addProperty("type", "heartrate");
            r.addProperty("heartrate", 70);
            // Week 0 is 35 days back and week 109 is 35 + 7 * 109 = 798 days back, all at 08:00.
            r.addProperty("measuredAt", LocalDate.now().minusDays(35 + 7L * week).atTime(8, 0)
                    .atZone(ZoneId.systemDefault()).toEpochSecond());
            server.store().add("readings", r);
        }
        HealthyArchivesActivity archives = openArchives("13800000001");
        ListView days = view(page(archives, 0), R.id.xListView);
        ListView weeks = view(page(archives, 1), R.id.weekly_report_list);
        // Both lists stop at a first window of 100 rows.
        waitFor("the first windows", () -> days.getAdapter() != null && days.getAdapter().getCount() == 100 + 2
                && weeks.getAdapter() != null && weeks.getAdapter().getCount() == 100 + 2);
        DailyReportsTest.pullDown(days);
        DailyReportsTest.pullDown(weeks);
        // Days grow by a window of 20 to 120; weeks only need to have grown past 100.
        waitFor("the next windows", () -> days.getAdapter().getCount() == 120 + 2 && weeks.getAdapter().getCount() > 100 + 2);

        archives.findViewById(R.id.right_button_layout).performClick();
        ListView users = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.relative_user_lv);
        users.performItemClick(null, 1, 1);
        // Counts the weeks touched by the last 7 days: the first of those days plus each Monday
        // after it, counted once if that first day is itself a Monday. If today is a Wednesday,
        // the range runs Thursday to Wednesday with one Monday, giving 2; if today is a Sunday,
        // the range starts on a Monday, giving 1.
        long mondays = LocalDate.now().minusDays(6).datesUntil(LocalDate.now().plusDays(1))
                .filter(d -> d.getDayOfWeek() == DayOfWeek.MONDAY || d.equals(LocalDate.now().minusDays(6))).count();
        // Both lists restart for the relative: 7 days and that many weeks, each plus header and
        // footer.
        waitFor("小刘's 7 days and their weeks", () -> days.getAdapter().getCount() == 7 + 2
                && weeks.getAdapter().getCount() == mondays + 2);
    }
}
