/*
 * Drives the intervention-plan tab of the health-management screen against the test server and its
 * store. It covers listing a user's plans, adding one through the date and time wheel dialogs, and
 * editing an opened plan. It also covers refusing an incomplete form, refusing a save for a plan
 * deleted meanwhile, and leaving the screen before its loads answer. Each list test starts from
 * plans(), then reaches InterventionPlanAddActivity through the list's add row or an item click. A
 * save is checked first in server.store(), then in the list once screen.pause().resume() has
 * reloaded it.
 */
package com.calrorix.sleeping.ui.healthymanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.calrorix.sleeping.R;
import com.calrorix.sleeping.entity.BaseDataBean;
import com.calrorix.sleeping.entity.ResponseDataBean;
import com.calrorix.sleeping.module.network.NetworkApi;
import com.calrorix.sleeping.module.network.ResponseDataCallBack;
import com.calrorix.sleeping.widget.wheelView.WheelView;
import com.calrorix.server.Store;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InterventionPlanTest extends HealthManagementTestCase {
    /**
     * Taken once per test: the seeded plans' dates are relative to today (three days ago, in two
     * days), so every expected date string is derived from it.
     */
    private final LocalDate today = LocalDate.now();

    @Test
    public void theListShowsThePlansAndAPlanAddedOnTheWheelsJoinsIt() {
        ListView plans = plans();
        // Row 0 is the daily plan dated three days ago and row 1 the one-off plan in two days,
        // both shown with the yy/MM/dd pattern.
        assertEquals(Arrays.asList(day(today.minusDays(3), "yy/MM/dd"), "07:00", "每天", "每天早餐前测量空腹血糖", "老王"),
                row(plans, 0));
        assertEquals(Arrays.asList(day(today.plusDays(2), "yy/MM/dd"), "09:30", "一次", "去医院复查血压", "小刘"),
                row(plans, 1));

        // Position 2 follows the two plans and is the add row: with no plans the adapter still
        // counts 1, "the add button alone", as SwitchShownRelativeTest shows.
        plans.getAdapter().getView(2, null, plans).performClick();
        InterventionPlanAddActivity add = startedActivity(InterventionPlanAddActivity.class);
        // next year, January 5th, at 08:05
        pickDate(add, 1, 0, 4);
        // Hour item 8 and minute item 5 yield 08:05, which the stored noticeTime and the listed
        // "08:05" both confirm.
        add.findViewById(R.id.time_et).performClick();
        // The latest dialog is the time picker that the click on time_et has just opened.
        Dialog time = ShadowDialog.getLatestDialog();
        ((WheelView) time.findViewById(R.id.hour)).setCurrentItem(8);
        ((WheelView) time.findViewById(R.id.minute)).setCurrentItem(5);
        time.findViewById(R.id.ok).performClick();
        ((EditText) add.findViewById(R.id.content_et)).setText("晚饭后散步");
        add.findViewById(R.id.every_day_rb).performClick();
        add.findViewById(R.id.plan_save_bt).performClick();
        // The save is answered asynchronously; the activity only finishes after the answer, so the
        // store is read after this wait.
        waitFor("the save", add::isFinishing);

        LocalDate day = LocalDate.of(today.getYear() + 1, 1, 5);
        // The seeded store holds three plans, and the new one is expected under id 4.
        JsonObject plan = server.store().byId("plans", 4);
        assertEquals("晚饭后散步", Store.str(plan, "title"));
        assertEquals("the logged-in user's own", 1, Store.num(plan, "userId"));
        // Type 2 is what the every-day radio button sends; the edit test below gets 2 the same
        // way.
        assertEquals(2, Store.num(plan, "type"));
        // noticeTime is epoch seconds of the picked day and time in the system zone, for example
        // 08:05 on 5 January of next year.
        assertEquals(day.atTime(8, 5).atZone(ZoneId.systemDefault()).toEpochSecond(), Store.num(plan, "noticeTime"));
        // Pausing and resuming the screen reloads the list, so the count goes from 3 to 4 rows.
        screen.pause().resume();
        waitFor("the new plan listed", () -> plans.getAdapter().getCount() == 4);
        // The new plan is listed at position 2, after the two seeded plans and before the add row,
        // under the same setter as row 0.
        assertEquals(Arrays.asList(day(day, "yy/MM/dd"), "08:05", "每天", "晚饭后散步", "老王"), row(plans, 2));
    }

    @Test
    public void aPlanOpenedFromTheListIsUpdated() {
        ListView plans = plans();
        // Clicking position 1, the one-off plan, opens the same add activity, but filled in for
        // editing.
        plans.performItemClick(null, 1, 1);
        InterventionPlanAddActivity edit = startedActivity(InterventionPlanAddActivity.class);
        // The form shows the date with dashes (yy-MM-dd), whereas the list uses slashes.
        assertEquals(day(today.plusDays(2), "yy-MM-dd"), text(edit, R.id.date_et));
        assertEquals("09:30", text(edit, R.id.time_et));
        assertEquals("去医院复查血压", text(edit, R.id.content_et));
        // A one-off plan opens with the single-day radio button checked.
        assertTrue(((RadioButton) edit.findViewById(R.id.single_day_rb)).isChecked());

        ((EditText) edit.findViewById(R.id.content_et)).setText("去医院复查血压和血糖");
        edit.findViewById(R.id.every_day_rb).performClick();
        edit.findViewById(R.id.plan_save_bt).performClick();
        waitFor("the save", edit::isFinishing);
        // The edit overwrites the record under id 2 instead of adding one.
        JsonObject plan = server.store().byId("plans", 2);
        assertEquals("去医院复查血压和血糖", Store.str(plan, "title"));
        assertEquals(2, Store.num(plan, "type"));
        screen.pause().resume();
        // Polled because the reload is asynchronous; the date and time are unchanged, while the
        // frequency and content are new.
        waitFor("the change listed", () -> row(plans, 1).equals(Arrays.asList(day(today.plusDays(2), "yy/MM/dd"),
                "09:30", "每天", "去医院复查血压和血糖", "小刘")));
    }

    @Test
    public void aPlanLackingDateContentOrTimeIsNotSent() {
        ListView plans = plans();
        plans.getAdapter().getView(2, null, plans).performClick();
        InterventionPlanAddActivity add = startedActivity(InterventionPlanAddActivity.class);
        View save = add.findViewById(R.id.plan_save_bt);
        // Validation runs date, then content, then time: each tap shows the toast of the first
        // missing field and sends nothing.
        save.performClick();
        assertEquals("请选择计划日期", ShadowToast.getTextOfLatestToast());
        // Year offset 0, month 11 and day 30 select 31 December of this year.
        pickDate(add, 0, 11, 30);
        save.performClick();
        assertEquals("请输入计划内容", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.content_et)).setText("测量血压");
        save.performClick();
        assertEquals("请选择计划时间", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        // The store still holds three plans and the activity stays open, so no request was sent.
        assertEquals(3, server.store().all("plans").size());
    }

    @Test
    public void savingAPlanDeletedMeanwhileIsRefusedAndItLeavesTheList() {
        ListView plans = plans();
        plans.performItemClick(null, 1, 1);
        InterventionPlanAddActivity edit = startedActivity(InterventionPlanAddActivity.class);
        List<Integer> deleted = new ArrayList<>();
        // Plan 2 is deleted straight through the network API while its editor is open; the
        // callback records the errcode, and 0 marks success.
        NetworkApi.deleteInterventionPlan("2", new ResponseDataCallBack<BaseDataBean>(BaseDataBean.class) {
            @Override
            public void onResponse(ResponseDataBean<BaseDataBean> response) {
                deleted.add(response.getErrcode());
            }

            @Override
            public void onError(VolleyError error) {
            }
        });
        waitFor("the deletion", () -> deleted.equals(Arrays.asList(0)));

        edit.findViewById(R.id.plan_save_bt).performClick();
        // The server answers the save with the toast text for a missing plan, and the editor stays
        // open.
        waitFor("the refusal", () -> "该计划不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
        screen.pause().resume();
        // After the reload only the one-off plan's removal shows: one plan plus the add row makes
        // 2.
        waitFor("the list without it", () -> plans.getAdapter().getCount() == 2);
    }

    @Test
    public void leavingBeforeThePlansAndTheProcessArriveIsSafe() {
        logIn("13800000001");
        // the server, its store held, answers the pages only once the screen is gone
        synchronized (server.store()) {
            // The activity is set up and taken down to destroyed while the store's lock is held,
            // so every page request is still waiting.
            Robolectric.buildActivity(HealthyManagementActivity.class).setup().pause().stop().destroy();
        }
        // Settling lets the held answers reach the destroyed screen; the test passes if nothing
        // throws meanwhile.
        settle(1000);
    }

    /** Opens the plans tab of user 1 and waits for its three plans. */
    private ListView plans() {
        open("13800000001");
        tab(R.id.radio_button_two);
        ListView plans = (ListView) screen.get().findViewById(R.id.plan_listview);
        waitFor("the plans", () -> plans.getAdapter().getCount() == 3);
        return plans;
    }

    /** Picks the date on the wheels: years from this one, months and days from 0. */
    private static void pickDate(InterventionPlanAddActivity add, int year, int month, int day) {
        add.findViewById(R.id.date_et).performClick();
        Dialog date = ShadowDialog.getLatestDialog();
        ((WheelView) date.findViewById(R.id.year)).setCurrentItem(year);
        ((WheelView) date.findViewById(R.id.month)).setCurrentItem(month);
        ((WheelView) date.findViewById(R.id.day)).setCurrentItem(day);
        // Confirming writes the picked date into date_et, which the save's date check reads.
        date.findViewById(R.id.date_ok).performClick();
    }

    /** A row's date, time, once/daily, content and who set it. */
    private static List<String> row(ListView plans, int position) {
        View row = plans.getAdapter().getView(position, null, plans);
        List<String> texts = new ArrayList<>();
        // The five views in order: date, createdAt (which holds the time, e.g. "07:00"), count
        // (once or daily), content and from.
        for (int id : new int[]{R.id.date, R.id.createdAt, R.id.count, R.id.content, R.id.from}) {
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static String text(InterventionPlanAddActivity add, int id) {
        return ((TextView) add.findViewById(id)).getText().toString();
    }

    private static String day(LocalDate day, String pattern) {
        return day.format(DateTimeFormatter.ofPattern(pattern));
    }
}
