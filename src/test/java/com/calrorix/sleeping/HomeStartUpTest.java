/*
 * Checks what starting Home does. It fetches the logged-in user again and saves the result, and it
 * sets up push with the user's ID as alias. It opens RealNameIdentifyActivity unless the user is
 * verified and has a device. It offers an update dialog only for a newer server version. Users 1
 * to 4 and the version entry come from the test server's store, which the tests change in place
 * before starting Home.
 */
package com.calrorix.sleeping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.TextView;

import com.calrorix.sleeping.baseapp.SleepingApp;
import com.calrorix.sleeping.ui.HomeActivity;
import com.calrorix.sleeping.ui.ShuibeiBusiness.RealNameIdentifyActivity;
import com.calrorix.sleeping.utils.PreferencesUtil;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class HomeStartUpTest extends SleepingTestCase {

    @Test
    public void homeRefreshesTheUserAndBindsThePushAlias() {
        // Binding a null alias first means the "2" read below was bound during this Home start.
        PushManager.getInstance().bindAlias(RuntimeEnvironment.getApplication(), null);
        logIn("13800000002");
        // The device is set on the server after logging in, so the logged-in user only carries it
        // if Home fetched the user again.
        server.store().byId("users", 2).addProperty("deviceId", "SB170300002");
        HomeActivity home = startHome();

        assertEquals("SB170300002", SleepingApp.getLoggedInUser().getDeviceId());
        // The refreshed user is also written to the "user" preference, not only kept in memory.
        assertTrue(PreferencesUtil.getString(home, "user").contains("SB170300002"));
        assertTrue(PushManager.getInstance().isInitialized());
        assertEquals("2", PushManager.getInstance().getAlias());
    }

    @Test
    public void realNameRuleOpensIdentification() {
        // verified (3), with a device: Home stays
        logIn("13800000001");
        startHome();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // a device, not verified
        logIn("13800000004");
        startHome();
        startedActivity(RealNameIdentifyActivity.class);
        // to be verified again (4), without a device
        server.store().byId("users", 3).addProperty("verifyStatus", 4);
        logIn("13800000003");
        startHome();
        startedActivity(RealNameIdentifyActivity.class);
    }

    @Test
    public void updateOffersOnlyANewerServerVersion() {
        JsonObject version = server.store().value("version").getAsJsonObject();
        version.addProperty("versionName", "1.1");
        // Home is built without a login, so only the version check matters here.
        Robolectric.buildActivity(HomeActivity.class).setup();
        waitFor("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(version.get("description").getAsString(),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertTrue(shadowOf(dialog).getTitle().toString().endsWith("v1.1"));

        // With versionName 1.0 the server no longer offers a newer version.
        version.addProperty("versionName", "1.0");
        Robolectric.buildActivity(HomeActivity.class).setup();
        // After settling, the latest alert dialog is still the one for 1.1, so the second Home
        // showed no dialog.
        settle(500);
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }
}
