package com.calrorix.sleeping.ui.healthymanagement;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrorix.sleeping.R;
import com.calrorix.sleeping.SleepingTestCase;
import com.calrorix.sleeping.entity.RelativeUserBean;
import com.calrorix.sleeping.utils.BootUtil;
import com.github.mikephil.charting.charts.BarChart;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Health management as the bottom menu opens it, and what its pages show.
 */
abstract class HealthManagementTestCase extends SleepingTestCase {

    protected ActivityController<HealthyManagementActivity> screen;

    /** Logs in, opens the screen with the intent the bottom menu starts, and waits for the risk charts. */
    protected HealthyManagementActivity open(String cellphone) {
        logIn(cellphone);
        BootUtil.bootHealthyManagementActivity(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        screen = Robolectric.buildActivity(HealthyManagementActivity.class, intent).setup();
        waitFor("the risk evaluation", () -> chart(R.id.chart1).getData() != null);
        return screen.get();
    }

    /** Taps the right icon and waits for the popup of users: their names, as listed. */
    protected List<String> relatives() {
        screen.get().findViewById(R.id.right_button_layout).performClick();
        waitFor("the relatives", () -> popup() != null && popup().isShowing());
        ListView list = (ListView) popup().getContentView().findViewById(R.id.relative_user_lv);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((RelativeUserBean) list.getAdapter().getItem(i)).getNickname());
        }
        return names;
    }

    /** Picks the user of that name in the popup of users. */
    protected void choose(String name) {
        int position = relatives().indexOf(name);
        ListView list = (ListView) popup().getContentView().findViewById(R.id.relative_user_lv);
        list.performItemClick(null, position, position);
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    protected BarChart chart(int id) {
        return (BarChart) screen.get().findViewById(id);
    }

    /** The pages' tabs: R.id.radio_button_one to four. */
    protected void tab(int radioButton) {
        screen.get().findViewById(radioButton).performClick();
    }

    /** The marked days of the month that the process calendar shows. */
    protected List<Integer> markedDays() {
        ViewGroup container = (ViewGroup) screen.get().findViewById(R.id.calendar_view_container);
        ViewGroup calendar = (ViewGroup) container.getChildAt(0);
        List<Integer> days = new ArrayList<>();
        for (int week = 1; week < calendar.getChildCount(); week++) {
            ViewGroup cells = (ViewGroup) calendar.getChildAt(week);
            for (int i = 0; i < cells.getChildCount(); i++) {
                TextView cell = (TextView) cells.getChildAt(i);
                if (cell.getCurrentTextColor() == Color.WHITE) {
                    days.add(Integer.valueOf(cell.getText().toString()));
                }
            }
        }
        return days;
    }

    protected String text(int id) {
        return ((TextView) screen.get().findViewById(id)).getText().toString();
    }
}
