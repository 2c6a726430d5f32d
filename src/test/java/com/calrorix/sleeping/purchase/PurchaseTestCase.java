package com.calrorix.sleeping.purchase;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrorix.sleeping.SleepingTestCase;
import com.calrorix.sleeping.ui.PurchaseActivity;
import com.calrorix.sleeping.utils.BootUtil;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The purchase screens as the app starts them, and the gestures their lists take. */
abstract class PurchaseTestCase extends SleepingTestCase {

    /** PurchaseActivity as BootUtil starts it: a status, and an order number or null. */
    static PurchaseActivity openPurchase(int status, String orderId) {
        BootUtil.bootPurchaseActivity(RuntimeEnvironment.getApplication(), status, orderId);
        return startedActivity(PurchaseActivity.class);
    }

    /** A tap, then the main looper runs (ButterKnife takes no second tap before that). */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text of the loading toast over the activity (BaseActivity's), "" while none shows:
     * the loading text from a call's start, "✓ …" or "✗ …" once it has ended. */
    static String loadingToast(Activity a) {
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            View v = decor.getChildAt(i);
            if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
                return ((TextView) v).getText().toString();
            }
        }
        return "";
    }

    /** An order of the user, stored as if made earlier (createdAt) on another phone. */
    static JsonObject addOrder(long userId, String id, long createdAt) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("userId", userId);
        o.addProperty("cellphone", "13800000003");
        o.addProperty("receiver", "张三");
        o.addProperty("address", "北京市西城区");
        o.addProperty("cost", 99900);
        o.addProperty("status", 1);
        o.addProperty("createdAt", createdAt);
        return server.store().add("orders", o);
    }

    /** The list comes to the end, where a finger pushes it up a little more and lets go. */
    static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        drag(list, -50);
        settle();
    }

    /** The list comes to its top, where a finger pulls it down and lets go. */
    static void pullDown(RecyclerView list) {
        list.scrollToPosition(0);
        settle();
        drag(list, 200);
        settle();
    }

    /** The main looper runs its frames: layout, scrolling. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** A finger drags the list by dy pixels (down when positive) and lets go slowly. */
    static void drag(RecyclerView list, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        float y = dy > 0 ? 10 : list.getHeight() - 10;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 1000, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 11000, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** Runs the main looper for a while, for a call that should change nothing. */
    static void idleFor(long ms) {
        long end = System.currentTimeMillis() + ms;
        waitFor("a while", () -> System.currentTimeMillis() > end);
    }
}
