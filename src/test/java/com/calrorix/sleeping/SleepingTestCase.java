package com.calrorix.sleeping;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calrorix.sleeping.baseapp.SleepingApp;
import com.calrorix.sleeping.entity.User;
import com.calrorix.sleeping.ui.HomeActivity;
import com.calrorix.sleeping.ui.LoginActivity;

import com.calrorix.server.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: the server stand-in on 127.0.0.1, its store reseeded before each test,
 * and the app's `sleeping.host` setting pointed at it before the app starts (the application is
 * created lazily, when the test first needs it).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public abstract class SleepingTestCase {

    protected static Server server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = new Server();
            server.start(0, null);
        } else {
            server.seed(null);
        }
        System.setProperty("sleeping.host", server.getUrl());
        // the app's statics outlive a test in this JVM, as its preferences do not
        SleepingApp.setUser(null);
        SleepingApp.setFocusUsers(null);
    }

    /**
     * Lets the work a test leaves posted run, e.g. ButterKnife's re-enabling of taps, which would
     * otherwise stay off for the tests after it.
     */
    @After
    public void runPostedWork() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs in through the login screen as the user does: the phone number, "get code", the code
     * that the server sent, "log in"; the login screen then starts Home, which is not built.
     */
    protected static void logIn(String cellphone) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone_number_input)).setText(cellphone);
        tap(login.findViewById(R.id.get_verifycode_layout));
        waitFor("the SMS code", () -> server.smsCode(cellphone) != null);
        ((EditText) login.findViewById(R.id.et_verify_code)).setText(server.smsCode(cellphone));
        tap(login.findViewById(R.id.bt_login));
        waitFor("the login", login::isFinishing);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /**
     * Builds the activity that the app started last, as Android would, and checks its class.
     */
    protected static <T extends Activity> T startedActivity(Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + type.getSimpleName() + " to be started, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Builds Home, as the login opens it, and waits for its start-up calls: the logged-in user's
     * detail and the focus list.
     */
    protected static HomeActivity startHome() {
        User before = SleepingApp.getLoggedInUser();
        SleepingApp.setFocusUsers(null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor("Home's start", () -> SleepingApp.getLoggedInUser() != before && SleepingApp.getFocusUsers() != null);
        return home;
    }

    /**
     * Opens Home's right-hand popup with its icon and returns the popup's content.
     */
    protected static View openPopup(Activity home) {
        tap(home.findViewById(R.id.icon_right));
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Runs the main looper for the given real time, e.g. to let an answer that must not come arrive.
     */
    protected static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor("nothing", () -> System.currentTimeMillis() > end);
    }

    /**
     * Opens Home, as the login leaves it, and taps an item of its sliding menu (icon_left) or of
     * its popup (icon_right).
     */
    protected static HomeActivity tapOnHome(int iconId, int itemId) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(home.findViewById(iconId));
        View menu = iconId == R.id.icon_right
                ? shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                : home.getWindow().getDecorView();
        tap(menu.findViewById(itemId));
        return home;
    }

    /**
     * Taps the view as the user does, the main looper running after it: ButterKnife's click
     * listeners take no other tap (in any test of the JVM) until the looper has run.
     */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * True when a shown text of the view or of the views inside it starts with the text.
     */
    protected static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the main looper until the condition holds, or fails after twenty seconds.
     */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20000;
        // at least once: a ButterKnife click takes the next click only after the looper ran
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
