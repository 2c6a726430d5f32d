/*
 * Drives log-out end to end: after a real login Home is built, its sliding menu opened and log-out
 * tapped. Home must then be finishing, the login screen must be the next started activity, and the
 * session, the in-memory user and the saved "user" preference must all be emptied.
 */
package com.calrorix.sleeping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calrorix.sleeping.baseapp.SleepingApp;
import com.calrorix.sleeping.ui.HomeActivity;
import com.calrorix.sleeping.ui.LoginActivity;
import com.calrorix.sleeping.utils.PreferencesUtil;

import org.junit.Test;

public class LogOutTest extends SleepingTestCase {

    @Test
    public void logOutClearsSessionAndUserAndOpensLogin() {
        logIn("13800000001");
        HomeActivity home = startHome();
        tap(home.findViewById(R.id.icon_left));
        tap(home.findViewById(R.id.bt_logout));

        assertTrue(home.isFinishing());
        startedActivity(LoginActivity.class);
        // The session is reset to an empty string rather than to null.
        assertEquals("", SleepingApp.getSess());
        assertNull(SleepingApp.getLoggedInUser());
        assertNull(PreferencesUtil.getString(home, "user"));
    }
}
