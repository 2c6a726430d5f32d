/*
 * Checks the purchase screen as it shows an existing order. Opened with page status 0 and an order
 * number, it loads the order and sets its button and fields by the order's state. An unpaid order
 * can be edited and paid again, and a shipped one shows its courier and can be confirmed as
 * received. Paid and finished orders are read only, with a button that sends nothing, and another
 * user's order is not loaded.
 */
package com.calrorix.sleeping.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.EditText;

import com.calrorix.sleeping.R;
import com.calrorix.sleeping.ui.PurchaseActivity;
import com.calrorix.server.Store;
import com.google.gson.JsonObject;

import org.junit.Test;

public class OrderDetailTest extends PurchaseTestCase {

    /**
     * Reads an order from the test server's store by its id.
     */
    private static JsonObject order(String id) {
        return server.store().first("orders", o -> id.equals(Store.str(o, "id")));
    }

    /** The order page as a tap in the order list opens it: status 0 and the order number. */
    private static PurchaseActivity openOrder(String id, String buttonText) {
        PurchaseActivity page = openPurchase(0, id);
        // A button text that fits the order together with a filled first field shows that the
        // order's data has reached the screen.
        waitFor("the order " + id, () -> text(page, R.id.confirm_button).equals(buttonText)
                && !text(page, R.id.content_first).isEmpty());
        return page;
    }

    @Test
    public void paysAnUnpaidOrderAgainAfterEditingItsAddress() {
        logIn("13800000001");
        PurchaseActivity page = openOrder("201704120004", "立即支付");
        assertEquals("北京市朝阳区安贞路3号", text(page, R.id.content_third));
        click(page.findViewById(R.id.checkbox));
        ((EditText) page.findViewById(R.id.content_third)).setText("北京市朝阳区安贞路5号");
        click(page.findViewById(R.id.confirm_button));
        waitFor("the new pay request", page::isFinishing);
        JsonObject order = order("201704120004");
        assertEquals("北京市朝阳区安贞路5号", Store.str(order, "address"));
        // A prepay id on the stored order shows the pay request was made again.
        assertNotNull(Store.str(order, "prepayId"));
        assertEquals(1, Store.num(order, "status")); // no WeChat app here: still unpaid
    }

    @Test
    public void showsTheCourierOfAShippedOrderAndConfirmsReceipt() {
        logIn("13800000001");
        PurchaseActivity page = openOrder("201704010002", "确认收货");
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_express).getVisibility());
        assertEquals("中通快递", text(page, R.id.note_fouth));
        assertEquals("快递单号：ZT7200012345", text(page, R.id.content_fouth));
        assertEquals("王丽", text(page, R.id.content_first));
        // Fields of a shipped order are not focusable, so they cannot be edited.
        assertFalse(page.findViewById(R.id.content_first).isFocusable());
        click(page.findViewById(R.id.confirm_button));
        waitFor("the receipt", () -> text(page, R.id.confirm_button).equals("完成"));
        // Confirming receipt moves the order to status 4, the status the finished order below also
        // has.
        assertEquals(4, Store.num(order("201704010002"), "status"));
    }

    @Test
    public void paidAndFinishedOrdersAreReadOnlyAndTheirButtonDoesNothing() {
        logIn("13800000001");
        PurchaseActivity paid = openOrder("201704080003", "等待发货");
        assertEquals(View.GONE, paid.findViewById(R.id.pay_layout).getVisibility());
        // The paid order shows neither the pay block nor the courier block, while the finished one
        // below names its courier.
        assertEquals(View.GONE, paid.findViewById(R.id.layout_express).getVisibility());
        assertFalse(paid.findViewById(R.id.content_third).isFocusable());
        PurchaseActivity finished = openOrder("201703200001", "完成");
        assertEquals("顺丰速运", text(finished, R.id.note_fouth));
        assertFalse(finished.findViewById(R.id.content_third).isFocusable());
        // Clicking both buttons must neither call the server nor close either screen.
        click(paid.findViewById(R.id.confirm_button));
        click(finished.findViewById(R.id.confirm_button));
        assertEquals("", loadingToast(paid) + loadingToast(finished)); // no call was made
        assertFalse(paid.isFinishing() || finished.isFinishing());
        // Both orders keep their statuses: 2 for the paid one and 4 for the finished one.
        assertEquals(2, Store.num(order("201704080003"), "status"));
        assertEquals(4, Store.num(order("201703200001"), "status"));
    }

    @Test
    public void anotherUsersOrderIsNotShown() {
        logIn("13800000004");
        PurchaseActivity page = openPurchase(0, "201704120004");
        // Waits a fixed half second, since no loaded state appears to wait for.
        idleFor(500);
        assertEquals("", text(page, R.id.content_first) + text(page, R.id.content_third));
        // The pay layout stays visible, unlike the paid order's page, where it is gone.
        assertEquals(View.VISIBLE, page.findViewById(R.id.pay_layout).getVisibility());
    }
}
