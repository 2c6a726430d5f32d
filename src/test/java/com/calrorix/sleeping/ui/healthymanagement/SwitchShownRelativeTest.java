/*
 * Checks the relative chooser on the health-management screen, which lists the user as "我" and the
 * followed relatives who have a device. Choosing one reloads the sugar chart, the plan list and
 * the calendar marks for that person, and choosing "我" brings the user's own data back. A user
 * with no relatives or data gets zero means, the lowest risk and a list holding only the add row,
 * and choosing "我" there still refetches the plans.
 */
package com.calrorix.sleeping.ui.healthymanagement;

import static org.junit.Assert.assertEquals;

import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.calrorix.sleeping.R;
import com.calrorix.sleeping.entity.InterventionPlanBean;
import com.calrorix.sleeping.ui.healthymanagement.adapter.InterventionPlanAdapter;

import org.junit.Test;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SwitchShownRelativeTest extends HealthManagementTestCase {

    @Test
    public void choosingARelativeReloadsEveryPageForThem() {
        open("13800000001");
        // 秀英 is followed too, but has no device
        assertEquals(Arrays.asList("我", "小刘"), relatives());

        choose("小刘");
        // 小刘's mean blood sugar before meals, and his one plan, once, today
        waitFor("小刘's readings", () -> chart(R.id.chart1).getData() != null
                && chart(R.id.chart1).getData().getDataSetByIndex(1).getEntryForIndex(0).getY() == 5.5f);
        ListView plans = (ListView) screen.get().findViewById(R.id.plan_listview);
        // A count of 2 is the relative's one plan plus the add row.
        waitFor("小刘's plans", () -> plans.getAdapter().getCount() == 2
                && "睡前测量血压".equals(((InterventionPlanBean) plans.getAdapter().getItem(0)).getTitle()));
        // Only today is marked, because the relative's single plan is a one-off for today.
        waitFor("小刘's process", () -> markedDays().equals(Collections.singletonList(LocalDate.now().getDayOfMonth())));

        choose("我");
        waitFor("my plans again", () -> plans.getAdapter().getCount() == 3);
    }

    @Test
    public void aUserWithoutRelativesOrDataSeesOnlyThemselfAndEmptyPages() {
        open("13800000003");
        // no readings: every mean is 0, the lowest risk
        assertEquals(0f, chart(R.id.chart1).getData().getDataSetByIndex(1).getEntryForIndex(0).getY(), 0f);
        assertEquals(5f, chart(R.id.chart2).getData().getDataSetByIndex(1).getEntryForIndex(0).getY(), 0f);
        ListView plans = (ListView) screen.get().findViewById(R.id.plan_listview);
        // The list's adapter wraps the plan adapter; the inner one is kept so that its data list
        // can be compared by identity.
        InterventionPlanAdapter adapter = (InterventionPlanAdapter) ((HeaderViewListAdapter) plans.getAdapter()).getWrappedAdapter();
        List<InterventionPlanBean> shown = adapter.getData();

        assertEquals(Collections.singletonList("我"), relatives());
        choose("我");
        // Choosing the only entry still reloads: the check passes once a new list object replaces
        // the old one.
        waitFor("the plans asked again", () -> adapter.getData() != shown);
        assertEquals("the add button alone", 1, plans.getAdapter().getCount());
    }
}
