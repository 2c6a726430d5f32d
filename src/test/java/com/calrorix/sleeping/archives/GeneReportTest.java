/*
 * Follows the gene report page, index 2 of the archives pager: its totals and pie chart, the PDF
 * download with its progress notification, the list of tested items opened from the pie, and one
 * item's detail. Before tapping download, it waits for the fragment's private downLoadUrl field to
 * be set.
 */
package com.calrorix.sleeping.archives;

import static com.calrorix.sleeping.archives.DailyReportsTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.calrorix.sleeping.R;
import com.calrorix.sleeping.ui.GeneDetectionOfIllnessActivity;
import com.calrorix.sleeping.ui.GeneProjectsActivity;
import com.calrorix.sleeping.ui.HealthyArchivesActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import lecho.lib.hellocharts.view.PieChartView;

/** Job: the gene report: counts, warnings and pie, its items, one item's detail, the PDF download. */
public class GeneReportTest extends ArchivesTestCase {

    @Test
    public void theReportOpensItsItemsAndDownloads() throws Exception {
        HealthyArchivesActivity archives = openArchives("13800000001");
        Fragment gene = page(archives, 2);
        // The total of 5 tested items shows once the report has arrived.
        waitFor("the report", () -> ((TextView) view(gene, R.id.gene_total_project)).getText().toString().equals("共检测5项"));
        assertEquals("您有2项需要关注的疾病", ((TextView) view(gene, R.id.gene_warning_total)).getText().toString());
        PieChartView pie = view(gene, R.id.piechart);
        // Slice 1's label is the share of items needing attention: 2 of 5 is 40%.
        assertEquals("40%", new String(pie.getPieChartData().getValues().get(1).getLabelAsChars()));

        // downLoadUrl is private, so it is read by reflection.
        waitFor("the PDF's address", () -> ReflectionHelpers.getField(gene, "downLoadUrl") != null);
        view(gene, R.id.download_gene_report).performClick();
        File pdf = new File(Environment.getExternalStorageDirectory(), "sleepDownLoad/1geneReport.pdf");
        waitFor("the download", () -> ShadowToast.showedToast("报告下载完成,报告存储在存储目录sleepDownLoad下"));
        // The first four bytes are decoded as ISO-8859-1, which maps each byte to one character,
        // and must spell the PDF signature.
        assertEquals("%PDF", new String(Files.readAllBytes(pdf.toPath()), 0, 4, "ISO-8859-1"));
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The download reports its progress in notification id 4, whose title changes to the
        // finished text once the download is complete.
        waitFor("the progress at 100%", () -> shadowOf(notifications).getNotification(4) != null
                && "下载完成".equals(shadowOf(shadowOf(notifications).getNotification(4)).getContentTitle()));

        pie.performClick();
        GeneProjectsActivity projects = startedActivity(GeneProjectsActivity.class);
        // The items screen's heading carries the count of 5 from the report.
        assertEquals("检测项目（5）中国人平均", text(projects, R.id.total_project_num));
        ((ListView) projects.findViewById(R.id.project_list)).performItemClick(null, 1, 1);
        // Clicking position 1 of the items list opened this detail, which shows the item's Chinese
        // and English names.
        GeneDetectionOfIllnessActivity item = startedActivity(GeneDetectionOfIllnessActivity.class);
        waitFor("the item", () -> text(item, R.id.one_project_name).equals("2型糖尿病"));
        assertEquals("Type 2 Diabetes", text(item, R.id.one_project_english_name));
    }
}
