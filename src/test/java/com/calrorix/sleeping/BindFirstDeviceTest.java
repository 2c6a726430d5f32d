/*
 * Drives the dialog that binds a first device, opened from Home's right icon for user 2, and
 * checks the result in the test server's store. A valid ID ends with the store holding it, the
 * dialog closed and RealNameIdentifyActivity started. An empty ID is refused at once, and short,
 * non-alphanumeric or taken IDs get a failure toast. The helpers log in, open the dialog, and type
 * an ID and confirm.
 */
package com.calrorix.sleeping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import com.calrorix.server.Store;
import com.calrorix.sleeping.ui.ShuibeiBusiness.RealNameIdentifyActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job: bind a first device from Home's popup; the identification then opens. */
public class BindFirstDeviceTest extends SleepingTestCase {

    /**
     * Reads user 2's device ID straight from the server's store, so the tests check what was
     * saved, not what the screen shows.
     */
    private static String deviceOfUser2() {
        return Store.str(server.store().byId("users", 2), "deviceId");
    }

    private static Dialog bindDialogOfUser2() {
        logIn("13800000002");
        tapOnHome(R.id.icon_right, R.id.bind_device_layout);
        return ShadowDialog.getLatestDialog();
    }

    private static void confirm(Dialog dialog, String deviceId) {
        ((EditText) dialog.findViewById(R.id.et_phone)).setText(deviceId);
        // Clearing toasts first lets the loop below wait for a toast from this very attempt
        // instead of seeing the previous one.
        ShadowToast.reset();
        tap(dialog.findViewById(R.id.bt_confirm));
    }

    @Test
    public void boundDeviceOpensTheIdentification() {
        Dialog dialog = bindDialogOfUser2();
        assertEquals("请输入设备ID", ((EditText) dialog.findViewById(R.id.et_phone)).getHint().toString());
        confirm(dialog, "SB170300002");
        waitFor("the device bound", () -> "SB170300002".equals(deviceOfUser2()));
        waitFor("the identification", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        startedActivity(RealNameIdentifyActivity.class);
        assertFalse("the dialog closed", dialog.isShowing());
    }

    @Test
    public void refusedIdsSaySo() {
        Dialog dialog = bindDialogOfUser2();
        // The empty ID's toast is asserted without waitFor, so its refusal has to appear
        // synchronously on the tap.
        confirm(dialog, "");
        assertEquals("请输入设备ID", ShadowToast.getTextOfLatestToast());
        // too short, not letters and digits, bound to user 1
        for (String id : new String[]{"SB17", "SB-1703-0002", "SB170300001"}) {
            confirm(dialog, id);
            waitFor("the refusal of " + id, () -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("操作失败", ShadowToast.getTextOfLatestToast());
        }
        // After every refusal user 2 still has an empty device ID and no activity was started.
        assertEquals("", deviceOfUser2());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
