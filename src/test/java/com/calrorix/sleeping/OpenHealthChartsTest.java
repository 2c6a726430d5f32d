/*
 * Checks where Home's chart area leads. With a session it starts the health screen with the shown
 * user's id as a string extra, and picking a followed person in the popup changes that id. Without
 * a session the chart area and both header icons each start the login screen.
 */
package com.calrorix.sleeping;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import com.calrorix.sleeping.ui.HealthActivity;
import com.calrorix.sleeping.ui.HomeActivity;
import com.calrorix.sleeping.ui.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class OpenHealthChartsTest extends SleepingTestCase {

    @Test
    public void chartAreaOpensHealthForTheShownUser() {
        logIn("13800000001");
        HomeActivity home = startHome();
        tap(home.findViewById(R.id.homeChartArea));
        assertEquals("1", startedActivity(HealthActivity.class).getIntent().getStringExtra("userId"));

        // Tapping child 1 of the popup's focus list switches Home to user 4.
        tap(((ViewGroup) openPopup(home).findViewById(R.id.focus_person_layout)).getChildAt(1));
        tap(home.findViewById(R.id.homeChartArea));
        assertEquals("4", startedActivity(HealthActivity.class).getIntent().getStringExtra("userId"));
    }

    @Test
    public void withoutASessionChartAreaAndIconsOpenLogin() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        for (int id : new int[]{R.id.homeChartArea, R.id.icon_left, R.id.icon_right}) {
            tap(home.findViewById(id));
            startedActivity(LoginActivity.class);
        }
    }
}
