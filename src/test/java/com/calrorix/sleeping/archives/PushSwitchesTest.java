/*
 * Toggles the daily switch on page 0 and the weekly switch on page 1, checking each change in the
 * user's noticeSwitch on the server. It then writes contradicting local preferences and reloads
 * the archives, which must still show the server's state.
 */
package com.calrorix.sleeping.archives;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.calrorix.sleeping.R;
import com.calrorix.sleeping.ui.HealthyArchivesActivity;
import com.calrorix.sleeping.utils.PreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job: the daily and weekly push switches, kept by the server and shown from /user/detail. */
public class PushSwitchesTest extends ArchivesTestCase {

    @Test
    public void switchesChangeTheUsersStateAndSurviveAReload() {
        HealthyArchivesActivity archives = openArchives("13800000001");
        View daily = view(page(archives, 0), R.id.daily_push_switch);
        View weekly = view(page(archives, 1), R.id.weekly_push_switch);
        // For user 1, both switches start on.
        waitFor("both switches on", () -> isOn(daily) && isOn(weekly));

        daily.performClick();
        waitFor("the daily switch off", () -> !isOn(daily));
        weekly.performClick();
        waitFor("the weekly switch off", () -> !isOn(weekly));
        // noticeSwitch lists the switches that are off: with both off it holds 1 for daily and 2
        // for weekly.
        assertEquals("[1,2]", noticeSwitch());
        daily.performClick();
        waitFor("the daily switch on", () -> isOn(daily));
        // Turning daily back on removes its 1, leaving 2.
        assertEquals("[2]", noticeSwitch());

        // another phone: what the screen shows comes from the server
        PreferencesUtil.putInt(archives, "daliyPush", 0);
        // Locally, daily is set off and weekly on, the opposite of the server's state.
        PreferencesUtil.putInt(archives, "weeklyPush", 1);
        HealthyArchivesActivity reloaded = Robolectric.buildActivity(HealthyArchivesActivity.class).setup().get();
        waitFor("the server's state", () -> isOn(view(page(reloaded, 0), R.id.daily_push_switch))
                && !isOn(view(page(reloaded, 1), R.id.weekly_push_switch)));
    }

    /**
     * A switch counts as on when its background was created from the on drawable; both switches
     * are checked against that one drawable.
     */
    private static boolean isOn(View pushSwitch) {
        return pushSwitch.getBackground() != null
                && shadowOf(pushSwitch.getBackground()).getCreatedFromResId() == R.drawable.daily_push_on;
    }

    private static String noticeSwitch() {
        return server.store().byId("users", 1).get("noticeSwitch").toString();
    }
}
