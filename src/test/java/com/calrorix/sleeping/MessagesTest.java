/*
 * Checks the message list reached from Home's sliding menu against the test server's store.
 * Helpers log in as user 1, open the list, wait until the adapter holds the expected rows and open
 * a row's detail. Two tests answer the follow request stored as relation 4 and read its status
 * back from the store; the third pages through added messages with the list's footer. The counts
 * rely on the store being reseeded before each test, which leaves user 1 two messages.
 */
package com.calrorix.sleeping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calrorix.server.Store;
import com.calrorix.sleeping.entity.NotificationBean;
import com.calrorix.sleeping.module.message.NotifucationItemDetailActivity;
import com.calrorix.sleeping.module.message.NotifycationListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Job: messages from the sliding menu, paged; a follow request opens its detail, where it is
 * accepted (the asker's focus list on Home then shows the user) or refused.
 */
public class MessagesTest extends SleepingTestCase {

    private static ListView list(Activity screen) {
        return screen.findViewById(R.id.notification_listview);
    }

    private static ListAdapter rows(Activity screen) {
        // The list wraps its adapter to add extra rows, so data rows are read from the wrapped
        // adapter, whose count leaves the footer out.
        return ((HeaderViewListAdapter) list(screen).getAdapter()).getWrappedAdapter();
    }

    private static NotifycationListActivity messagesOfUser1(int count) {
        logIn("13800000001");
        tapOnHome(R.id.icon_left, R.id.message);
        NotifycationListActivity screen = startedActivity(NotifycationListActivity.class);
        // A wait rather than an assertion, because the rows arrive by an asynchronous request;
        // count is the exact number of data rows.
        waitFor(count + " messages", () -> rows(screen).getCount() == count);
        return screen;
    }

    /** Taps the row, newest first, and opens the detail it starts. */
    private static NotifucationItemDetailActivity open(Activity screen, int row) {
        // List position 0 is not a data row, so data row n is clicked at position n + 1.
        list(screen).performItemClick(null, row + 1, 0);
        return startedActivity(NotifucationItemDetailActivity.class);
    }

    private static JsonObject request() {
        // Looked up again on each call, because the waits below poll it for the app's answer.
        return server.store().byId("relations", 4);
    }

    @Test
    public void acceptedRequestShowsOnTheAskersHome() {
        NotifycationListActivity screen = messagesOfUser1(2);
        NotifucationItemDetailActivity detail = open(screen, 0);
        assertEquals("秀英(13800000002)申请关注您的健康数据",
                ((TextView) detail.findViewById(R.id.content_tv)).getText().toString());
        tap(detail.findViewById(R.id.bt_accept));
        // Accepting writes status 1, and the relation also gets permission "4".
        waitFor("the request accepted", () -> Store.num(request(), "status") == 1);
        assertEquals("4", Store.str(request(), "permission"));
        waitFor("the detail closed", detail::isFinishing);

        // Logged in as the asker with a freshly built Home, the popup's focus list must show the
        // accepting user.
        logIn("13800000002");
        View popup = openPopup(startHome());
        assertTrue(shows(popup.findViewById(R.id.focus_person_layout), "13800000001"));
    }

    @Test
    public void refusedRequestIsDroppedAndCannotBeAnsweredAgain() {
        NotifycationListActivity screen = messagesOfUser1(2);
        NotifucationItemDetailActivity detail = open(screen, 0);
        tap(detail.findViewById(R.id.bt_refuse));
        // Refusing writes status 2.
        waitFor("the request refused", () -> Store.num(request(), "status") == 2);
        waitFor("the detail closed", detail::isFinishing);

        // Row 0 still opens the same request, but accepting it now draws the server's refusal
        // toast and the status stays 2.
        NotifucationItemDetailActivity again = open(screen, 0);
        tap(again.findViewById(R.id.bt_accept));
        waitFor("the refusal", () -> "该申请不存在或已处理".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, Store.num(request(), "status"));

        // Row 1 carries no request, so its answer buttons are hidden.
        NotifucationItemDetailActivity plain = open(screen, 1);
        assertEquals(View.GONE, plain.findViewById(R.id.operate_layout).getVisibility());
    }

    @Test
    public void pagesEndAtTheLastMessage() {
        // 23 messages with rising timestamps; with the two in the seed, user 1 then has 25.
        for (int i = 0; i < 23; i++) {
            JsonObject message = new JsonObject();
            message.addProperty("userId", 1);
            message.addProperty("content", "第" + i + "条");
            message.addProperty("relationId", "");
            message.addProperty("createdAt", 1490000000 + i);
            server.store().add("messages", message);
        }
        // The first page holds 20 rows, newest first, so row 0 is the last one added, "第22条".
        NotifycationListActivity screen = messagesOfUser1(20);
        assertEquals("第22条", ((NotificationBean) rows(screen).getItem(0)).getContent());
        ListAdapter all = list(screen).getAdapter();
        // The footer is the wrapping adapter's last item; its first child is the view that is
        // tapped and whose text is read.
        View footer = ((ViewGroup) all.getView(all.getCount() - 1, null, list(screen))).getChildAt(0);
        tap(footer);
        // The second page adds the remaining 5 messages: 20 + 5 = 25.
        waitFor("the second page", () -> rows(screen).getCount() == 25);
        tap(footer);
        // A third tap finds nothing more: the footer text returns to the given label and the count
        // stays 25.
        waitFor("the load-more ended", () -> "查看更多".equals(((TextView) footer).getText().toString()));
        assertEquals(25, rows(screen).getCount());
    }
}
