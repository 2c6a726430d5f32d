/*
 * Exercises LoginActivity against the test server. A requested SMS code is read back from the
 * server and typed in, and logging in finishes the screen, starts Home and leaves a session that
 * the server maps to user 1. Empty or malformed numbers are refused without a code being sent. A
 * pending code request is not repeated while the 60-second countdown runs. A wrong code shows a
 * cross and stores no session.
 */
package com.calrorix.sleeping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calrorix.sleeping.baseapp.SleepingApp;
import com.calrorix.sleeping.ui.HomeActivity;
import com.calrorix.sleeping.ui.LoginActivity;
import com.calrorix.sleeping.utils.PreferencesUtil;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LogInTest extends SleepingTestCase {
    /**
     * User 1's number in the test store.
     */
    private static final String PHONE = "13800000001";

    private LoginActivity login;

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    private String codeButton() {
        return ((TextView) login.findViewById(R.id.get_verifycode_view)).getText().toString();
    }

    @Test
    public void logInKeepsSessionAndUserThroughARestart() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(R.id.et_phone_number_input, PHONE);
        tap(login.findViewById(R.id.get_verifycode_layout));
        // The code is taken from the server's record of sent SMS, the same code the app's request
        // produced.
        waitFor("the SMS code", () -> server.smsCode(PHONE) != null);
        type(R.id.et_verify_code, server.smsCode(PHONE));
        tap(login.findViewById(R.id.bt_login));
        waitFor("the login", login::isFinishing);

        startedActivity(HomeActivity.class);
        assertEquals(1, SleepingApp.getLoggedInUser().getId());
        // The session the app holds is one the server knows, and it belongs to user 1.
        assertEquals(1, server.store().sessionUser(SleepingApp.getSess()).get("id").getAsInt());
        // a restart: the app's memory is gone, its preferences stay
        SleepingApp.setUser(null);
        assertEquals(PHONE, SleepingApp.getLoggedInUser().getCellphone());
        assertEquals(1, server.store().sessionUser(SleepingApp.getSess()).get("id").getAsInt());
    }

    @Test
    public void getCodeRefusesEmptyAndMalformedNumbersClearEmptiesThePhone() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.get_verifycode_layout));
        assertEquals(login.getString(R.string.phone_number_cannot_be_null), ShadowToast.getTextOfLatestToast());
        // Ten digits starting with 2 is refused as malformed.
        type(R.id.et_phone_number_input, "2380000000");
        tap(login.findViewById(R.id.get_verifycode_layout));
        assertEquals(login.getString(R.string.phone_number_fomat_wrong), ShadowToast.getTextOfLatestToast());
        // After settling, the server holds no code for that number and the button still reads as
        // before, so no request went out.
        settle(300);
        assertNull(server.smsCode("2380000000"));
        assertEquals(login.getString(R.string.get_verify_code), codeButton());

        // The clear button empties the phone field.
        tap(login.findViewById(R.id.button_clear));
        assertEquals("", ((EditText) login.findViewById(R.id.et_phone_number_input)).getText().toString());
    }

    @Test
    public void getCodeCountsDownAMinuteAndSendsNoSecondCode() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(R.id.et_phone_number_input, PHONE);
        tap(login.findViewById(R.id.get_verifycode_layout));
        // a second tap before the answer sends nothing, so one countdown runs
        tap(login.findViewById(R.id.get_verifycode_layout));
        // verifycode_sended with 59 is the countdown's first tick.
        waitFor("the countdown", () -> codeButton().equals(login.getString(R.string.verifycode_sended, 59)));
        settle(300);
        // Still 59 after settling, so only one countdown runs.
        assertEquals(login.getString(R.string.verifycode_sended, 59), codeButton());
        // Taking the code out of the store empties smsCode for the number, so a null afterwards
        // means this tap sent no new code.
        server.store().takeCode(PHONE, server.smsCode(PHONE));
        tap(login.findViewById(R.id.get_verifycode_layout));
        settle(300);
        assertNull("a second code was sent", server.smsCode(PHONE));

        // 55 seconds in, the countdown is still running; 6 more, 61 in total, bring back the
        // get-code text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(55));
        assertNotEquals(login.getString(R.string.get_verify_code), codeButton());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(login.getString(R.string.get_verify_code), codeButton());
    }

    @Test
    public void wrongCodeShowsTheFailureAndStays() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(R.id.et_phone_number_input, PHONE);
        type(R.id.et_verify_code, "000000");
        tap(login.findViewById(R.id.bt_login));
        // A wrong code gets the cross mark instead of a finished screen.
        waitFor("the failure", () -> shows(login.getWindow().getDecorView(), "\u2717"));

        assertFalse(login.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // No session was saved to preferences.
        assertNull(PreferencesUtil.getString(login, "sess"));
    }
}
