/*
 * Checks buying the device on the purchase screen, opened either from the Home popup or directly
 * in pay mode. fill sets the receiver, phone and address fields, and ordersTo reads back from the
 * test server's store the orders for a receiver. An order is sent only with the pay method box
 * ticked and all three fields filled. It is saved unpaid when the pay request goes nowhere, and
 * nothing is saved when the server refuses.
 */
package com.calrorix.sleeping.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.calrorix.sleeping.R;
import com.calrorix.sleeping.ui.HomeActivity;
import com.calrorix.sleeping.ui.PurchaseActivity;
import com.calrorix.server.Store;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class BuyTheDeviceTest extends PurchaseTestCase {

    /**
     * The three fields, in order, are receiver, cellphone and address, as the stored order's
     * fields show.
     */
    private static void fill(PurchaseActivity buy, String receiver, String phone, String address) {
        ((EditText) buy.findViewById(R.id.content_first)).setText(receiver);
        ((EditText) buy.findViewById(R.id.content_second)).setText(phone);
        ((EditText) buy.findViewById(R.id.content_third)).setText(address);
    }

    /**
     * Matches on the receiver name; each test uses its own name, so the count reflects only that
     * test's orders.
     */
    private static List<JsonObject> ordersTo(String receiver) {
        return server.store().find("orders", o -> receiver.equals(Store.str(o, "receiver")));
    }

    @Test
    public void buysFromHomePopupAndTheOrderStaysUnpaid() {
        logIn("13800000001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // icon_right opens the popup whose purchase item starts the purchase screen.
        click(home.findViewById(R.id.icon_right));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.purchase_layout));
        PurchaseActivity buy = startedActivity(PurchaseActivity.class);
        // Ticks the pay method; without it the confirm button only shows a toast, as the next test
        // shows.
        click(buy.findViewById(R.id.checkbox));
        fill(buy, "张三", "13912345678", "北京市海淀区中关村大街1号");
        click(buy.findViewById(R.id.confirm_button));
        // The screen finishing marks that the order was accepted.
        waitFor("the order", buy::isFinishing);
        List<JsonObject> orders = ordersTo("张三");
        assertEquals(1, orders.size());
        JsonObject order = orders.get(0);
        // The order belongs to the logged-in user 1 and keeps the typed phone and address.
        assertEquals(1, Store.num(order, "userId"));
        assertEquals("13912345678", Store.str(order, "cellphone"));
        assertEquals("北京市海淀区中关村大街1号", Store.str(order, "address"));
        assertEquals(99900, Store.num(order, "cost"));
        // no WeChat app here: the pay request went nowhere and the order is unpaid
        assertEquals(1, Store.num(order, "status"));
    }

    @Test
    public void sendsNothingWithoutPayMethodOrAReceiverField() {
        logIn("13800000001");
        PurchaseActivity buy = openPurchase(PurchaseActivity.STATUS_PAY, null);
        fill(buy, "李四", "13912345678", "广州市天河区");
        click(buy.findViewById(R.id.confirm_button));
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        click(buy.findViewById(R.id.checkbox));
        for (int field : new int[] {R.id.content_first, R.id.content_second, R.id.content_third}) {
            EditText et = (EditText) buy.findViewById(field);
            String kept = et.getText().toString();
            et.setText("");
            // Clears the last toast so each assertion sees the toast from this field and not one
            // left from before.
            ShadowToast.reset();
            click(buy.findViewById(R.id.confirm_button));
            assertEquals("请填写完整的收货信息", ShadowToast.getTextOfLatestToast());
            // The field is restored so only one field is empty at a time.
            et.setText(kept);
        }
        assertEquals("", loadingToast(buy)); // no call was made
        // With every field filled again, the same button now places the order.
        click(buy.findViewById(R.id.confirm_button));
        waitFor("the order", buy::isFinishing);
        assertEquals(1, ordersTo("李四").size());
    }

    @Test
    public void aRefusedOrderKeepsTheScreenOpen() throws Exception {
        logIn("13800000001");
        PurchaseActivity buy = openPurchase(PurchaseActivity.STATUS_PAY, null);
        click(buy.findViewById(R.id.checkbox));
        fill(buy, "王五", "13912345678", "杭州市西湖区");
        server.seed(null); // the session has ended on the server
        click(buy.findViewById(R.id.confirm_button));
        waitFor("the refusal", () -> loadingToast(buy).startsWith("\u2717"));
        // A refused order leaves the screen open and stores nothing.
        assertFalse(buy.isFinishing());
        assertTrue(ordersTo("王五").isEmpty());
    }
}
