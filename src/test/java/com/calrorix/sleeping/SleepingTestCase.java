package com.calrorix.sleeping;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.calrorix.sleeping.baseapp.SleepingApp;
import com.calrorix.sleeping.ui.LoginActivity;

import com.calrorix.server.Server;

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
     * Logs in through the login screen as the user does: the phone number, "get code", the code
     * that the server sent, "log in"; the login screen then starts Home, which is not built.
     */
    protected static void logIn(String cellphone) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone_number_input)).setText(cellphone);
        login.findViewById(R.id.get_verifycode_layout).performClick();
        waitFor("the SMS code", () -> server.smsCode(cellphone) != null);
        ((EditText) login.findViewById(R.id.et_verify_code)).setText(server.smsCode(cellphone));
        // ButterKnife takes a second click only once the looper has run since the first
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.bt_login).performClick();
        waitFor("the login", () -> !SleepingApp.getSess().isEmpty());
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
     * Runs the main looper until the condition holds, or fails after ten seconds.
     */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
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
