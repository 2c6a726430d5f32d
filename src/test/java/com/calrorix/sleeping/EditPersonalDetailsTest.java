/*
 * Fills in sex, height and weight for user 3 and confirms, then checks that the server's store
 * holds gender 2, the entered numbers and the picker's birthday. After the save, a device dialog
 * appears, and binding SB170300003 there finishes the edit screen and starts
 * RealNameIdentifyActivity. A second test shows that incomplete fields are reported before a
 * missing sex, and that nothing is saved.
 */
package com.calrorix.sleeping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.calrorix.server.Store;
import com.calrorix.sleeping.ui.EditPersonInfoActivity;
import com.calrorix.sleeping.ui.ShuibeiBusiness.RealNameIdentifyActivity;
import com.calrorix.sleeping.view.EditInfoPickerView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job: edit sex, birthday, height and weight, then bind the first device from the dialog. */
public class EditPersonalDetailsTest extends SleepingTestCase {

    private static JsonObject user3() {
        return server.store().byId("users", 3);
    }

    @Test
    public void savedDetailsOpenTheDeviceDialog() {
        logIn("13800000003");
        tapOnHome(R.id.icon_right, R.id.bind_device_layout);
        EditPersonInfoActivity edit = startedActivity(EditPersonInfoActivity.class);
        tap(edit.findViewById(R.id.icon_girl));
        ((EditText) edit.findViewById(R.id.et_height)).setText("160");
        ((EditText) edit.findViewById(R.id.et_weight)).setText("52");
        // The birthday is read before confirming, so the stored value must equal whatever date the
        // picker held.
        String birthday = ((EditInfoPickerView) edit.findViewById(R.id.picker_view)).getBirthday();
        tap(edit.findViewById(R.id.confirm_button));
        // Only weight is waited for; gender, height and birthday are checked directly afterwards,
        // which expects one save to store them all.
        waitFor("the details saved", () -> Store.num(user3(), "weight") == 52);
        // Tapping icon_girl is what stores gender 2.
        assertEquals(2, Store.num(user3(), "gender"));
        assertEquals(160, Store.num(user3(), "height"));
        assertEquals(birthday, Store.str(user3(), "birthday"));

        waitFor("the device dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_phone)).setText("SB170300003");
        tap(dialog.findViewById(R.id.bt_confirm));
        waitFor("the device bound", () -> "SB170300003".equals(Store.str(user3(), "deviceId")));
        // The edit screen finishes once the device is bound, and the identification screen is the
        // next one started.
        waitFor("the edit screen closed", edit::isFinishing);
        startedActivity(RealNameIdentifyActivity.class);
    }

    @Test
    public void missingFieldsAndSexAreRefused() {
        logIn("13800000003");
        // Built directly rather than reached through Home, so only the form's own checks run here.
        EditPersonInfoActivity edit = Robolectric.buildActivity(EditPersonInfoActivity.class).setup().get();
        ((EditText) edit.findViewById(R.id.et_height)).setText("160");
        tap(edit.findViewById(R.id.confirm_button));
        // With only height filled, the incomplete-details toast comes first. Once weight is filled
        // too, the missing sex is reported, so fields are checked before sex.
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.et_weight)).setText("52");
        tap(edit.findViewById(R.id.confirm_button));
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        // Neither refusal saved anything: user 3's birthday is still empty.
        assertTrue(Store.str(user3(), "birthday").isEmpty());
    }
}
