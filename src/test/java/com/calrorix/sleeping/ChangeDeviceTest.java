/*
 * Changes user 1's bound device on MyDeviceActivity, reached from Home's left-icon menu. The old
 * ID SB170300001 is shown first. A free ID ends up in the store and a tick appears, while an empty
 * ID is refused with a toast. An ID already in use gets a cross and leaves the old ID in place.
 */
package com.calrorix.sleeping;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.calrorix.server.Store;
import com.calrorix.sleeping.ui.MyDeviceActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job: change the bound device (MyDeviceActivity, from the sliding menu). */
public class ChangeDeviceTest extends SleepingTestCase {

    private static String deviceOfUser1() {
        return Store.str(server.store().byId("users", 1), "deviceId");
    }

    /**
     * Only types and taps; any waiting for the server is left to the caller.
     */
    private static void submit(Activity screen, String deviceId) {
        ((EditText) screen.findViewById(R.id.et_new_device)).setText(deviceId);
        tap(screen.findViewById(R.id.bt_submit));
    }

    @Test
    public void newDeviceIsBound() {
        logIn("13800000001");
        tapOnHome(R.id.icon_left, R.id.my_device);
        MyDeviceActivity screen = startedActivity(MyDeviceActivity.class);
        assertEquals("SB170300001", ((TextView) screen.findViewById(R.id.tv_old_device)).getText().toString());
        submit(screen, "SB170300009");
        waitFor("the new device", () -> "SB170300009".equals(deviceOfUser1()));
        waitFor("the success mark", () -> shows(screen.getWindow().getDecorView(), "\u2713"));
    }

    @Test
    public void emptyOrTakenIdIsRefused() {
        logIn("13800000001");
        tapOnHome(R.id.icon_left, R.id.my_device);
        MyDeviceActivity screen = startedActivity(MyDeviceActivity.class);
        // The empty ID's toast is asserted at once, with no waitFor, so this check happens before
        // any request.
        submit(screen, "");
        assertEquals("请输入新的设备ID", ShadowToast.getTextOfLatestToast());
        submit(screen, "SB170300004");
        waitFor("the refusal", () -> shows(screen.getWindow().getDecorView(), "\u2717"));
        assertEquals("SB170300001", deviceOfUser1());
    }
}
