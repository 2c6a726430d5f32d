package com.calrorix.sleeping;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calrorix.server.Server;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
