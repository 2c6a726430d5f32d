/*
 * Edits and saves the personal info page, index 4 of the archives pager, through its single
 * button. The first click turns on editing and relabels the button; the second validates and saves
 * to the server, after which the label goes back and the fields show as text again. The other two
 * tests check refusals, an unusable weight and a user whose detail was never fetched, and that
 * neither changes the stored user.
 */
package com.calrorix.sleeping.archives;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calrorix.sleeping.R;
import com.calrorix.sleeping.ui.HealthyArchivesActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job: the personal info page: the user's detail, "modify", "confirm" saving it. */
public class PersonalInfoTest extends ArchivesTestCase {

    @Test
    public void modifiedInfoIsSavedAndShown() {
        // shownInfo waits until user 1's detail is shown before anything is edited.
        Fragment info = shownInfo();
        Button modify = view(info, R.id.comfir_btn);
        // The first click switches to editing: the label becomes the confirm text and the edit
        // fields become visible.
        modify.performClick();
        assertEquals("确认", modify.getText().toString());
        assertEquals(View.VISIBLE, view(info, R.id.weight_text).getVisibility());
        ((EditText) view(info, R.id.weight_text)).setText("75kg");
        ((EditText) view(info, R.id.occupation_text)).setText("园丁");
        ((EditText) view(info, R.id.blood_type_text)).setText("B型");
        // The second click saves, and the label returning to its modify text marks the end of the
        // save.
        modify.performClick();

        waitFor("the saved info", () -> "修改个人信息".equals(modify.getText().toString()));
        // The stored weight is the number 75, without the unit typed after it.
        assertEquals(75, server.store().byId("users", 1).get("weight").getAsInt());
        assertEquals("园丁", server.store().byId("users", 1).get("job").getAsString());
        // Blood type is stored as a code, with B stored as 1.
        assertEquals(1, server.store().byId("users", 1).get("bloodType").getAsInt());
        assertEquals("75kg", text(info, R.id.weight_show_text));
        assertEquals("园丁", text(info, R.id.occupation_show_text));
        // After saving, the edit fields are hidden with INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, view(info, R.id.weight_text).getVisibility());
    }

    @Test
    public void aMissingFieldIsNotSaved() {
        Fragment info = shownInfo();
        view(info, R.id.comfir_btn).performClick();
        ((EditText) view(info, R.id.weight_text)).setText("");
        view(info, R.id.comfir_btn).performClick();
        waitFor("the message", () -> ShadowToast.showedToast("体重还未填写"));
        // Clears the recorded toasts, so the next wait only sees a toast from the next click.
        ShadowToast.reset();
        ((EditText) view(info, R.id.weight_text)).setText("公斤");
        view(info, R.id.comfir_btn).performClick();
        waitFor("the message", () -> ShadowToast.showedToast("体重还未填写"));
        // Neither attempt reached the server, since the stored weight is still 70.
        assertEquals(70, server.store().byId("users", 1).get("weight").getAsInt());
    }

    @Test
    public void aUserWhoseDetailIsNotFetchedSavesNothing() {
        // without a device, the page fetches no detail
        Fragment info = page(openArchives("13800000003"), 4);
        // Every field gets a usable value, so the missing detail is the only reason left to
        // refuse.
        view(info, R.id.comfir_btn).performClick();
        for (int id : new int[]{R.id.age_text, R.id.weight_text, R.id.height_text, R.id.step_text}) {
            ((EditText) view(info, id)).setText("60");
        }
        ((EditText) view(info, R.id.blood_type_text)).setText("O型");
        ((EditText) view(info, R.id.occupation_text)).setText("园丁");
        view(info, R.id.comfir_btn).performClick();
        waitFor("the message", () -> ShadowToast.showedToast("未获取到用户信息"));
        // User 3's job is still empty, so nothing was saved.
        assertEquals("", server.store().byId("users", 3).get("job").getAsString());
    }

    /**
     * Opens user 1's archives and waits for the info page to show the phone number, then checks
     * the starting weight and blood type.
     */
    private static Fragment shownInfo() {
        HealthyArchivesActivity archives = openArchives("13800000001");
        Fragment info = page(archives, 4);
        waitFor("the user's info", () -> text(info, R.id.phone_number_text).equals("13800000001"));
        assertEquals("70kg", text(info, R.id.weight_show_text));
        assertEquals("A型", text(info, R.id.blood_type_show_text));
        return info;
    }

    /**
     * Reads text within a fragment's view, unlike the screen-wide text() of the daily reports
     * test.
     */
    private static String text(Fragment page, int id) {
        return ((TextView) view(page, id)).getText().toString();
    }
}
