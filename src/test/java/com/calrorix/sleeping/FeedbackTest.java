/*
 * Sends feedback as user 1 from the sliding menu's FeedBackActivity. An empty submit is refused
 * with a toast and stores nothing. A real one is stored with its content and userId 1 and shows a
 * tick, and the screen finishes only after a delay.
 */
package com.calrorix.sleeping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.calrorix.server.Store;
import com.calrorix.sleeping.ui.FeedBackActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Job: send feedback (FeedBackActivity, from the sliding menu). */
public class FeedbackTest extends SleepingTestCase {

    @Test
    public void feedbackIsKeptAndTheScreenCloses() {
        logIn("13800000001");
        tapOnHome(R.id.icon_left, R.id.sugesstion);
        FeedBackActivity screen = startedActivity(FeedBackActivity.class);
        tap(screen.findViewById(R.id.bt_submit));
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        // Nothing reached the server: the feedback collection is still empty.
        assertTrue(server.store().all("feedback").isEmpty());

        ((EditText) screen.findViewById(R.id.et_content)).setText("夜里心率偶尔显示为0");
        tap(screen.findViewById(R.id.bt_submit));
        waitFor("the success mark", () -> shows(screen.getWindow().getDecorView(), "\u2713"));
        assertEquals("夜里心率偶尔显示为0", Store.str(server.store().all("feedback").get(0), "content"));
        assertEquals(1, Store.num(server.store().all("feedback").get(0), "userId"));
        assertFalse(screen.isFinishing());
        // Moving the main looper's clock on by 1.5 s lets the delayed finish run; just before
        // that, the screen was still open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(screen.isFinishing());
    }
}
