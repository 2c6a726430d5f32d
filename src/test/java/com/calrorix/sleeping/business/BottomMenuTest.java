/*
 * Drives the bottom menu by tapping its items and checks which screen each one starts, using the
 * application's queue of started intents. Tapping the item of the screen already shown starts
 * nothing. The community and online items open no screen: they add a tip view to the root layout,
 * which must be fully visible and must not stack on a second tap. Without a session, a menu item
 * leads to login instead.
 */
package com.calrorix.sleeping.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.calrorix.sleeping.R;
import com.calrorix.sleeping.baseapp.SleepingApp;
import com.calrorix.sleeping.ui.HealthyArchivesActivity;
import com.calrorix.sleeping.ui.HomeActivity;
import com.calrorix.sleeping.ui.LoginActivity;
import com.calrorix.sleeping.ui.ShuibeiBusiness.ShuibeiBusinessActivity;
import com.calrorix.sleeping.ui.WebViewActivity;
import com.calrorix.sleeping.ui.healthymanagement.HealthyManagementActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The bottom menu of Home and the health screens. */
public class BottomMenuTest extends BusinessTestCase {

    @Test
    public void bottomMenuOpensTheOtherScreensTheStoreAndTheWorkingTip() {
        logIn("13800000002");
        HomeActivity home = startHome();
        tap(home, R.id.health_manager);
        Activity manager = startedActivity(HealthyManagementActivity.class);
        tap(manager, R.id.health_manager);
        // getNextStartedActivity takes the next queued intent, so null means the tap on the
        // screen's own item queued none.
        assertNull("the screen it is on", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        tap(home, R.id.health_archives);
        Activity archives = startedActivity(HealthyArchivesActivity.class);
        tap(archives, R.id.health_archives);
        assertNull("the screen it is on", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        tap(home, R.id.health_business);
        startedActivity(ShuibeiBusinessActivity.class);
        tap(home, R.id.health_store);
        WebViewActivity store = startedActivity(WebViewActivity.class);
        // The store opens in a WebView activity; the page loaded is read from the first child of
        // its content layout.
        assertEquals("http://shop.example/feature/store",
                shadowOf((WebView) ((ViewGroup) store.findViewById(R.id.content_layout)).getChildAt(0)).getLastLoadedUrl());

        tap(home, R.id.health_community);
        assertEquals(1, tips(home).size());
        TextView tip = tips(home).get(0);
        // Runs 100 ms of the main looper's delayed work so the tip is laid out and shown before it
        // is measured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Rect seen = new Rect();
        assertTrue("the tip shows", tip.getGlobalVisibleRect(seen));
        // The visible rectangle matches the tip's own size only when no part of it is clipped.
        assertEquals("whole", tip.getWidth() + "x" + tip.getHeight(), seen.width() + "x" + seen.height());
        tap(home, R.id.med_online);
        // Tapping a second unfinished item while a tip shows still leaves a single tip.
        assertEquals("one tip at a time", 1, tips(home).size());
    }

    @Test
    public void bottomMenuWithoutASessionOpensLogin() {
        logIn("13800000001");
        Activity manager = Robolectric.buildActivity(HealthyManagementActivity.class).setup().get();
        // The session is cleared after the screen is built, so only the menu tap sees it missing.
        SleepingApp.clearSess();
        tap(manager, R.id.health_business);
        startedActivity(LoginActivity.class);
    }

    /**
     * Clicks the item and then runs the queued main-looper work, so intents and views posted by
     * the click are in place for the next assertion.
     */
    private static void tap(Activity screen, int item) {
        screen.findViewById(item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The "working" tips shown in the menu. */
    private static List<TextView> tips(Activity screen) {
        ViewGroup root = (ViewGroup) screen.findViewById(R.id.root_layout);
        List<TextView> tips = new ArrayList<>();
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof TextView && ((TextView) child).getText().toString().equals("功能开发中，敬请期待")) {
                tips.add((TextView) child);
            }
        }
        return tips;
    }
}
