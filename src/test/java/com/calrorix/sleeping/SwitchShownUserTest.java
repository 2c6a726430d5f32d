/*
 * Checks the popup for choosing whose data the home screen shows. For a user with followed users,
 * it lists the user's own row first and then the followed users; tapping a row makes that user the
 * shown one and closes the popup. A user without a device or an accepted relation gets an empty
 * list.
 */
package com.calrorix.sleeping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import com.calrorix.sleeping.baseapp.SleepingApp;
import com.calrorix.sleeping.ui.HomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SwitchShownUserTest extends SleepingTestCase {

    /**
     * Reads the phone number shown in row i of the popup's list.
     */
    private static String phone(ViewGroup rows, int i) {
        return ((TextView) rows.getChildAt(i).findViewById(R.id.tv_cellphone)).getText().toString();
    }

    @Test
    public void popupListsSelfThenFollowedUsersAndATapShowsThatUser() {
        logIn("13800000001");
        HomeActivity home = startHome();
        ViewGroup rows = openPopup(home).findViewById(R.id.focus_person_layout);
        // Three rows: the user's own, then the two followed users in the order user 4, user 2.
        assertEquals(3, rows.getChildCount());
        assertEquals("13800000001", phone(rows, 0));
        assertEquals("13800000004", phone(rows, 1));
        assertEquals("13800000002", phone(rows, 2));

        tap(rows.getChildAt(1));
        assertEquals(4, SleepingApp.getCurrentShowUser().getId());
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void withoutADeviceOrAcceptedRelationThePopupListsNoOne() {
        logIn("13800000002");
        ViewGroup rows = openPopup(startHome()).findViewById(R.id.focus_person_layout);
        assertEquals(0, rows.getChildCount());
    }
}
