/*
 * Checks the order list: opening it from the Home menu, its rows, the intent a tapped row starts,
 * paging by scrolling to the end, and refreshing by pulling down. Rows are read by scrolling to a
 * position and letting the list settle, since a RecyclerView binds views only for laid-out
 * positions. addOrder puts more orders for a user into the test server's store, so the page size
 * and the end of paging can be exercised.
 */
package com.calrorix.sleeping.purchase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.calrorix.sleeping.R;
import com.calrorix.sleeping.ui.HomeActivity;
import com.calrorix.sleeping.ui.PurchaseActivity;
import com.calrorix.sleeping.ui.PurchaseOrderListActivity;
import com.calrorix.sleeping.utils.BootUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class OrderListTest extends PurchaseTestCase {

    private static RecyclerView listOf(PurchaseOrderListActivity a) {
        return (RecyclerView) a.findViewById(R.id.recyclerview);
    }

    private static int rows(RecyclerView list) {
        // Returns 0 until the list has an adapter, so waits can poll before the first load.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static String rowText(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition is null for positions not laid out, so the row is
        // scrolled in and the layout run first.
        list.scrollToPosition(position);
        settle();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheUsersOrdersFromTheMenuAndATapOpensOne() {
        logIn("13800000001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home.findViewById(R.id.icon_left));
        click(home.findViewById(R.id.my_orders));
        PurchaseOrderListActivity orders = startedActivity(PurchaseOrderListActivity.class);
        RecyclerView list = listOf(orders);
        // User 1 has four seeded orders.
        waitFor("the orders", () -> rows(list) == 4);
        // newest first: the unpaid order of 12 April
        assertEquals("订单号：201704120004", rowText(list, 0, R.id.order_id));
        assertEquals("13800000001", rowText(list, 0, R.id.phone_num));
        assertEquals("￥999.00", rowText(list, 0, R.id.order_price));
        assertEquals("待支付", rowText(list, 0, R.id.order_status));
        // Row 2 is the shipped order, sent to a phone other than the account's.
        assertEquals("已发货", rowText(list, 2, R.id.order_status));
        assertEquals("13900000011", rowText(list, 2, R.id.phone_num));
        click(list.findViewHolderForAdapterPosition(2).itemView);
        // peekNextStartedActivity leaves the intent queued, so startedActivity below can still
        // take it.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        // Status 0 with the order number is how the detail screen is opened for an existing order.
        assertEquals(0, started.getIntExtra(PurchaseActivity.PAGE_STATUS_KEY, -1));
        assertEquals("201704010002", started.getStringExtra(PurchaseActivity.ORDER_NUMBER_KEY));
        startedActivity(PurchaseActivity.class);
    }

    @Test
    public void loadsMorePagesUntilTheServerHasNoMoreAndRefreshesFromTheTop() {
        logIn("13800000001");
        for (int i = 1; i <= 19; i++) {
            // Nineteen more orders for user 1, with increasing times, make 23 in all.
            addOrder(1, String.format("20170301%04d", i), 1488326400 + i);
        }
        BootUtil.bootOrderListActivity(RuntimeEnvironment.getApplication());
        RecyclerView list = listOf(startedActivity(PurchaseOrderListActivity.class));
        // The first page holds 20; scrolling to the end loads the other 3.
        waitFor("the first page", () -> rows(list) == 20);
        scrollToEnd(list);
        waitFor("the next page", () -> rows(list) == 23);
        // Added after the server reported no more, and newer than all other orders.
        addOrder(1, "201705010001", System.currentTimeMillis() / 1000);
        scrollToEnd(list);
        idleFor(500);
        assertEquals(23, rows(list)); // the server said there is no more: nothing more was asked
        pullDown(list);
        waitFor("the refresh", () -> rowText(list, 0, R.id.order_id).equals("订单号：201705010001"));
        // A refresh replaces the list with the first page: the new order on top and 20 rows.
        assertEquals(20, rows(list));
    }

    @Test
    public void aRefreshThatFindsNoOrdersEndsSoTheNextPullRefreshes() {
        // User 3 starts with no orders.
        logIn("13800000003");
        BootUtil.bootOrderListActivity(RuntimeEnvironment.getApplication());
        RecyclerView list = listOf(startedActivity(PurchaseOrderListActivity.class));
        // This pull finds nothing; its refreshing state must end, or the second pull would not
        // load.
        pullDown(list);
        idleFor(500);
        assertEquals(0, rows(list));
        addOrder(3, "201705010001", System.currentTimeMillis() / 1000);
        pullDown(list);
        // The second pull loads the order added in between.
        waitFor("the new order", () -> rows(list) == 1);
    }
}
