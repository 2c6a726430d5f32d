/*
 * Hands messages to the push library's PushManager as if they had been delivered, and checks how
 * the app reacts. A client id is stored on the logged-in user at the server, a message raises the
 * sliding menu's unread badge, and each message body, read as a uri, starts one screen with extras
 * taken from its query. The pushed helper runs the main looper after delivery and then consumes
 * the next started intent, so each call sees only what its own message started.
 */
package com.calrorix.sleeping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calrorix.server.Store;
import com.calrorix.sleeping.baseapp.SleepingApp;
import com.calrorix.sleeping.module.message.NotifucationItemDetailActivity;
import com.calrorix.sleeping.module.message.NotifycationListActivity;
import com.calrorix.sleeping.ui.DailyPushDetailsActivity;
import com.calrorix.sleeping.ui.HomeActivity;
import com.calrorix.sleeping.ui.WeeklyHealthDetailActivity;
import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.ZoneId;

/**
 * Job: push. The push service's client id goes to the server; a message counts in the sliding
 * menu's badge until the messages are opened, and opens the screen its uri names.
 */
public class PushTest extends SleepingTestCase {

    private static Intent pushed(String uri) {
        Application app = RuntimeEnvironment.getApplication();
        PushManager.getInstance().deliverMessage(app, uri.getBytes());
        // The app's handling is posted to the main thread, so the looper must run before the
        // started activity can be read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private static String screenOf(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void clientIdIsBoundAndMessagesCountUntilOpened() {
        logIn("13800000001");
        PushManager.getInstance().deliverClientId(RuntimeEnvironment.getApplication(), "getui-cid-1");
        // The id reaches the server by an asynchronous call, so the stored user is polled.
        waitFor("the client id bound", () -> "getui-cid-1".equals(Store.str(server.store().byId("users", 1), "clientId")));

        // The list message starts the list screen and also adds one to the unread count.
        assertEquals(NotifycationListActivity.class.getName(), screenOf(pushed("sys-msg-list")));
        // Built without startHome, since only the menu's badge is read.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView badge = home.findViewById(R.id.message).findViewById(R.id.message_number);
        tap(home.findViewById(R.id.icon_left));
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("+1", badge.getText().toString());
        // Opening the messages clears the count, so the badge is hidden when the menu is opened
        // again.
        tap(home.findViewById(R.id.message));
        startedActivity(NotifycationListActivity.class);
        tap(home.findViewById(R.id.icon_left));
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void eachUriOpensItsScreen() {
        logIn("13800000001");
        assertEquals(HomeActivity.class.getName(), screenOf(pushed("home")));

        // The url parameter is decoded and opened with a view intent, its sess value replaced by
        // the current session.
        Intent external = pushed("/link/external?url=http%3A%2F%2Fshop.example%2Fa%3Fsess%3Dold");
        assertEquals(Intent.ACTION_VIEW, external.getAction());
        assertEquals("http://shop.example/a?sess=" + SleepingApp.getSess(), external.getDataString());
        // other values keep their encoding, and the query stays before the fragment
        Intent encoded = pushed("/link/external?url=" + Uri.encode("http://shop.example/a?q=a%26b%20c&sess=old#top"));
        assertEquals("http://shop.example/a?q=a%26b%20c&sess=" + SleepingApp.getSess() + "#top", encoded.getDataString());

        // The relation id and the decoded content become the detail's id and title extras.
        Intent request = pushed("apply-connect?relationId=4&content=%E7%94%B3%E8%AF%B7%E5%85%B3%E6%B3%A8");
        assertEquals(NotifucationItemDetailActivity.class.getName(), screenOf(request));
        assertEquals("4", request.getStringExtra("id"));
        assertEquals("申请关注", request.getStringExtra("title"));

        // Epoch milliseconds for noon of one day in the default zone; the app turns this back into
        // that day's date string.
        long weekTime = LocalDate.of(2017, 3, 20).atTime(12, 0).atZone(ZoneId.systemDefault()).toEpochSecond() * 1000;
        Intent week = pushed("week-report?weekTime=" + weekTime);
        assertEquals(WeeklyHealthDetailActivity.class.getName(), screenOf(week));
        assertEquals("2017-03-20", week.getStringExtra("weeklyDate"));

        // The daily date is passed on as given.
        Intent day = pushed("daily-push?date=2017-03-21");
        assertEquals(DailyPushDetailsActivity.class.getName(), screenOf(day));
        assertEquals("2017-03-21", day.getStringExtra("dailyPushDate"));

        // A request without content starts nothing, so the next started intent is null.
        assertNull(pushed("apply-connect?relationId=4"));
    }
}
