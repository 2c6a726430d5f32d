/*
 * Covers the examination report page, index 3 of the archives pager, and the screens it opens: the
 * survey's levels, the PDF download into the sleepDownLoad folder, the list of reports with its
 * load-more footer, and one report's categories. The second test seeds 130 extra reports to push
 * the list past its first page, then checks that paging neither skips nor repeats a report.
 */
package com.calrorix.sleeping.archives;

import static com.calrorix.sleeping.archives.DailyReportsTest.text;
import static org.junit.Assert.assertEquals;

import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calrorix.sleeping.R;
import com.calrorix.sleeping.entity.ExaminationReportItemBean;
import com.calrorix.sleeping.entity.InspectionItemsBean;
import com.calrorix.sleeping.ui.HealthyArchivesActivity;
import com.calrorix.sleeping.ui.PhysicalExaminationReportActivity;
import com.calrorix.sleeping.ui.PhysicalExaminationReportItemActivity;
import com.calrorix.sleeping.ui.healthymanagement.MedicalExaminationReportFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/** Job: the examination report: the level circle, the PDF, the list of reports and one report's detail. */
public class ExaminationReportTest extends ArchivesTestCase {

    @Test
    public void theSurveyOpensTheReportsAndOneReportsDetail() {
        HealthyArchivesActivity archives = openArchives("13800000001");
        MedicalExaminationReportFragment exam = page(archives, 3);
        // basicInfo stays null until the survey arrives, so it serves as the loaded signal.
        waitFor("the survey", () -> exam.basicInfo != null);
        assertEquals("[1, 2, 2, 1, 1]", exam.basicInfo.stream().map(b -> b.level).collect(Collectors.toList()).toString());

        exam.show_examination_report.performClick();
        waitFor("the download", () -> ShadowToast.showedToast("报告下载完成,报告存储在存储目录sleepDownLoad下"));
        // The toast names the sleepDownLoad folder, and the file is checked there by its exact
        // length.
        assertEquals(625, new File(Environment.getExternalStorageDirectory(), "sleepDownLoad/1examination.pdf").length());

        view(exam, R.id.wizaView).performClick();
        PhysicalExaminationReportActivity list = startedActivity(PhysicalExaminationReportActivity.class);
        ListView reports = (ListView) list.findViewById(R.id.examination_list);
        // Two reports plus the list's header and footer rows.
        waitFor("two reports", () -> reports.getAdapter() != null && reports.getAdapter().getCount() == 2 + 2);
        // Position 1 is the first report after the header, the newest one.
        reports.performItemClick(null, 1, 1);
        PhysicalExaminationReportItemActivity detail = startedActivity(PhysicalExaminationReportItemActivity.class);
        waitFor("the newest report", () -> text(detail, R.id.this_user_name).equals("王建国"));
        ListView categories = (ListView) detail.findViewById(R.id.examination_list);
        // The detail's category list has no extra rows, so its count is the five categories
        // themselves.
        assertEquals(5, categories.getAdapter().getCount());
        assertEquals("总胆固醇偏高，建议复查并咨询医生", ((InspectionItemsBean) categories.getAdapter().getItem(1)).advice);
    }

    @Test
    public void theListLoadsMoreReports() {
        // 130 reports on top of the user's two make 132, more than a first page of 100 plus a
        // second window of 20. createdAt rises with i, so each added report is newer than the one
        // before.
        for (int i = 0; i < 130; i++) {
            JsonObject report = new JsonObject();
            report.addProperty("userId", 1);
            report.addProperty("createdAt", 1400000000 + i);
            report.add("categories", new JsonArray());
            server.store().add("examReports", report);
        }
        HealthyArchivesActivity archives = openArchives("13800000001");
        MedicalExaminationReportFragment exam = page(archives, 3);
        waitFor("the survey", () -> exam.basicInfo != null);
        view(exam, R.id.wizaView).performClick();
        ListView reports = (ListView) startedActivity(PhysicalExaminationReportActivity.class).findViewById(R.id.examination_list);
        // The first page holds 100 reports, plus header and footer.
        waitFor("the first page", () -> reports.getAdapter() != null && reports.getAdapter().getCount() == 100 + 2);

        // With 102 rows the footer sits at position 101; its first child is the load-more label
        // that is clicked and watched.
        TextView more = (TextView) ((ViewGroup) reports.getAdapter().getView(101, null, reports)).getChildAt(0);
        more.performClick();
        // One click adds a window of 20, so 100 becomes 120.
        waitFor("the next window", () -> reports.getAdapter().getCount() == 120 + 2);
        // The next click is made only once the label is back to its idle text, which marks the end
        // of loading.
        waitFor("the footer's end", () -> more.getText().toString().equals("查看更多"));
        more.performClick();
        // The second click loads the last 12, so 120 becomes 132.
        waitFor("the rest", () -> reports.getAdapter().getCount() == 132 + 2);
        // Items 1 to 132 sit between the header and the footer; 132 distinct ids mean no report
        // appeared twice across the pages.
        assertEquals("each report once", 132, IntStream.rangeClosed(1, 132)
                .map(i -> ((ExaminationReportItemBean) reports.getAdapter().getItem(i)).id).distinct().count());
        waitFor("the footer's end", () -> more.getText().toString().equals("查看更多"));
        // A click after the last report must still bring the label back to its idle text.
        more.performClick();
        waitFor("no more to load", () -> more.getText().toString().equals("查看更多"));
    }
}
