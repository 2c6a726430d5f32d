/*
 * Checks which report-type tabs the health screen lists and which tab it opens on, from Home and
 * from a daily push.
 */
package com.calrorix.sleeping.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.calrorix.server.Store;
import com.calrorix.sleeping.R;

import java.time.LocalDateTime;
import java.util.List;

import org.junit.Test;

/** Health screen: one tab per shown report type, opening on the type asked; back closes it. */
public class HealthTabsTest extends HealthTestCase {

    @Test
    public void chartAreaOpensOneTabPerReportType() {
        logIn("13800000001");
        HealthActivity health = fromHome();
        assertEquals(List.of("心率", "睡眠", "血压", "血糖", "运动"), tabs(health.findViewById(R.id.pagerSlider)));
        assertEquals(0, ((ViewPager) health.findViewById(R.id.viewpager)).getCurrentItem());
        health.findViewById(R.id.receive_health_menu).performClick();
        assertTrue(health.isFinishing());
    }

    @Test
    public void opensOnTheTypeAskedAndLeavesOutTypesNotShown() {
        // Setting the heartrate type's status to 0 in the server store before login drops its tab,
        // so every later tab index shifts down by one.
        server.store().first("reportTypes", t -> "heartrate".equals(Store.str(t, "type"))).addProperty("status", 0);
        logIn("13800000001");
        HealthActivity health = fromDailyPush("blood_sugar", LocalDateTime.now());
        assertEquals(List.of("睡眠", "血压", "血糖", "运动"), tabs(health.findViewById(R.id.pagerSlider)));
        // blood_sugar is third of the four remaining tabs, which makes it index 2.
        assertEquals(2, ((ViewPager) health.findViewById(R.id.viewpager)).getCurrentItem());
    }
}
