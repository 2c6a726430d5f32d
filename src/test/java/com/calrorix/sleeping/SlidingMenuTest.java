/*
 * Checks Home's left sliding menu. After login it shows the user's phone number, the version label
 * and an unread badge fed through the UnreadMsgController singleton, and opening the messages
 * clears that badge. Each other item starts its own screen; help and about start the web view with
 * a bundled asset url.
 */
package com.calrorix.sleeping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calrorix.sleeping.module.message.NotifycationListActivity;
import com.calrorix.sleeping.module.message.UnreadMsgController;
import com.calrorix.sleeping.ui.FeedBackActivity;
import com.calrorix.sleeping.ui.HomeActivity;
import com.calrorix.sleeping.ui.MyDeviceActivity;
import com.calrorix.sleeping.ui.PurchaseOrderListActivity;
import com.calrorix.sleeping.ui.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SlidingMenuTest extends SleepingTestCase {

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    @Test
    public void menuShowsPhoneVersionAndUnreadBadge() {
        logIn("13800000001");
        HomeActivity home = startHome();
        // Two additions made before the menu opens show as "+2".
        UnreadMsgController.getInstance().addUnreadNumber();
        UnreadMsgController.getInstance().addUnreadNumber();
        tap(home.findViewById(R.id.icon_left));

        assertTrue(home.findViewById(R.id.phone_number).isShown());
        assertEquals("13800000001", text(home.getWindow().getDecorView(), R.id.phone_number));
        assertEquals("v1.0", text(home.findViewById(R.id.version), R.id.tv_desc));
        View badge = home.findViewById(R.id.message).findViewById(R.id.message_number);
        assertTrue(badge.isShown());
        assertEquals("+2", ((TextView) badge).getText().toString());

        // Opening the message list resets the unread count that the badge shows.
        tap(home.findViewById(R.id.message));
        startedActivity(NotifycationListActivity.class);
        tap(home.findViewById(R.id.icon_left));
        // The icon is tapped twice here before the badge is read again, and it must then be
        // hidden.
        tap(home.findViewById(R.id.icon_left));
        assertFalse(badge.isShown());
    }

    @Test
    public void menuItemsOpenTheirScreens() {
        logIn("13800000001");
        HomeActivity home = startHome();
        tap(home.findViewById(R.id.icon_left));
        // Each row holds the item id, the expected screen and the expected url extra, which is
        // null for screens that are not web views.
        Object[][] items = {{R.id.my_device, MyDeviceActivity.class, null},
                {R.id.my_orders, PurchaseOrderListActivity.class, null}, {R.id.sugesstion, FeedBackActivity.class, null},
                {R.id.help, WebViewActivity.class, "file:///android_asset/help.html"},
                {R.id.about, WebViewActivity.class, "file:///android_asset/about.html"}};
        for (Object[] item : items) {
            tap(home.findViewById((Integer) item[0]));
            // Consumes the next started intent, so each item's check sees only the start caused by
            // its own tap.
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(((Class<?>) item[1]).getName(), intent.getComponent().getClassName());
            // A null expected url also checks that no url extra is passed.
            assertEquals(item[2], intent.getStringExtra("url"));
        }
    }
}
