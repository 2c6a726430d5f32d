/*
 * Drives the items of Home's right-hand popup: buying, which first asks for a recommender's phone
 * number; following another user by phone; and binding a device. Helpers log in, open the popup,
 * fill the input dialog and read the next started activity, and the server's store is checked for
 * what was written. The home field holds the Home built at the last login, so a popup call with a
 * null phone reuses it and must follow one that logged in.
 */
package com.calrorix.sleeping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.calrorix.server.Store;
import com.calrorix.sleeping.baseapp.SleepingApp;
import com.calrorix.sleeping.ui.EditPersonInfoActivity;
import com.calrorix.sleeping.ui.HomeActivity;
import com.calrorix.sleeping.ui.MyDeviceActivity;
import com.calrorix.sleeping.ui.PurchaseActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PopupActionsTest extends SleepingTestCase {

    /**
     * Set by popup when it logs in, and reused when it is called with null.
     */
    private HomeActivity home;

    /** Logs in and taps an item of Home's popup. */
    private void popup(String cellphone, int item) {
        if (cellphone != null) {
            logIn(cellphone);
            home = startHome();
        }
        // Cleared so that getLatestDialog returns only a dialog this tap opens, or null when none
        // opens.
        ShadowDialog.reset();
        tap(openPopup(home).findViewById(item));
    }

    /** Types into the open input dialog and taps the button. */
    private static Dialog enter(String text, int button) {
        // The same number field also takes the device id in the bind-device dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_phone)).setText(text);
        tap(dialog.findViewById(button));
        return dialog;
    }

    private static String started() {
        // Consumes the next started intent, so a second call sees the one after it; null when
        // nothing was started.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * The tests expect 0 while no inviter is kept and -1 after the no-recommender choice.
     */
    private static long inviterId(int userId) {
        return Store.num(server.store().byId("users", userId), "inviterId");
    }

    @Test
    public void purchaseAsksForTheRecommenderFirst() {
        // User 3 starts with no recommender, so the number dialog opens.
        popup("13800000003", R.id.purchase_layout);
        enter("13800000001", R.id.bt_confirm);
        assertEquals(PurchaseActivity.class.getName(), started());
        // The purchase screen starts before the recommender is saved, so the in-memory user is
        // polled until its inviter id is 1.
        waitFor("the recommender", () -> SleepingApp.getLoggedInUser().getInviterId() == 1);
        assertEquals(1, inviterId(3));

        // With an inviter now kept, a second tap opens no dialog and starts the purchase screen
        // with status extra 1.
        popup(null, R.id.purchase_layout);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, startedActivity(PurchaseActivity.class).getIntent().getIntExtra("status", 0));
    }

    @Test
    public void noRecommenderIsKeptAsMinusOne() {
        popup("13800000003", R.id.purchase_layout);
        // The no-recommender button needs no number.
        enter("", R.id.bt_none_recommend);
        assertEquals(PurchaseActivity.class.getName(), started());
        waitFor("no recommender", () -> SleepingApp.getLoggedInUser().getInviterId() == -1);
        assertEquals(-1, inviterId(3));
    }

    @Test
    public void recommenderRefusals() {
        popup("13800000003", R.id.purchase_layout);
        // Three local checks refuse an empty number, a short one and the user's own number, each
        // with a toast, and the dialog stays with nothing started.
        Dialog dialog = enter("", R.id.bt_confirm);
        assertEquals(home.getString(R.string.phone_number_cannot_be_null), ShadowToast.getTextOfLatestToast());
        enter("1380000", R.id.bt_confirm);
        assertEquals(home.getString(R.string.phone_number_fomat_wrong), ShadowToast.getTextOfLatestToast());
        enter("13800000003", R.id.bt_confirm);
        assertEquals(home.getString(R.string.error_cannot_set_recommend_self), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertNull(started());

        // the server refuses a number that is nobody's: the purchase screen opens, no inviter is kept
        enter("13800000099", R.id.bt_confirm);
        assertEquals(PurchaseActivity.class.getName(), started());
        // Real time passes so a late answer could still arrive; the inviter must stay 0 both on
        // the server and in memory.
        settle(300);
        assertEquals(0, inviterId(3));
        assertEquals(0, SleepingApp.getLoggedInUser().getInviterId());
    }

    @Test
    public void followByPhoneAsksThatUser() {
        popup("13800000001", R.id.contact_acount_layout);
        // User 1 asks to follow user 3, and the dialog closes once the answer arrives.
        Dialog dialog = enter("13800000003", R.id.bt_confirm);
        waitFor("the answer", () -> !dialog.isShowing());
        assertEquals(home.getString(R.string.operation_success), ShadowToast.getTextOfLatestToast());
        // A pending relation (status 0) from user 1 to user 3 and a message for user 3 must both
        // be written.
        assertNotNull(server.store().first("relations", r -> Store.num(r, "userId") == 1
                && Store.num(r, "targetId") == 3 && Store.num(r, "status") == 0));
        assertNotNull(server.store().first("messages", m -> Store.num(m, "userId") == 3));

        // already followed: the server's refusal is shown and the dialog stays
        popup(null, R.id.contact_acount_layout);
        // User 1 already follows or has asked to follow user 4, so the server refuses and the
        // dialog stays open.
        Dialog again = enter("13800000004", R.id.bt_confirm);
        waitFor("the refusal", () -> "已申请或已关注该账号".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(again.isShowing());
    }

    @Test
    public void bindDeviceGoesByBirthdayThenDevice() {
        // Three users take three paths: user 3 is sent to edit personal info, user 2 gets the
        // dialog asking for a device id, and user 1 reaches the device screen with the popup
        // closed.
        popup("13800000003", R.id.bind_device_layout);
        assertEquals(EditPersonInfoActivity.class.getName(), started());

        popup("13800000002", R.id.bind_device_layout);
        assertNull(started());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.hint_please_input_device_id),
                ((EditText) dialog.findViewById(R.id.et_phone)).getHint().toString());

        popup("13800000001", R.id.bind_device_layout);
        assertEquals(MyDeviceActivity.class.getName(), started());
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
