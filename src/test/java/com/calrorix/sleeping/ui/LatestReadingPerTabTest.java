/*
 * Reads the centerText and time header of the tab on screen, for tabs opened from Home and for
 * daily pushes at a chosen time.
 */
package com.calrorix.sleeping.ui;

import static org.junit.Assert.assertEquals;

import com.calrorix.sleeping.R;
import com.calrorix.sleeping.module.calrorix.health.HealthPager;

import java.time.LocalDate;
import java.time.LocalDateTime;

import org.junit.Test;

/** The head of each health tab: the newest reading of its type, with its time. */
public class LatestReadingPerTabTest extends HealthTestCase {

    private static String shown(HealthPager page) {
        // The header fills once the answer arrives, so this waits only for centerText to be
        // non-empty; the time can stay empty, as in the 未检测到 case.
        waitFor("the latest reading", () -> !text(page.getView(), R.id.centerText).isEmpty());
        return text(page.getView(), R.id.centerText) + " @ " + text(page.getView(), R.id.time);
    }

    @Test
    public void eachTabShowsItsNewestReading() {
        logIn("13800000001");
        HealthActivity health = fromHome();
        assertEquals("65.0/(次)分钟 @ " + LocalDate.now() + " 21:19", shown(page(health)));
        openTab(health, 1);
        assertEquals("深度睡眠:22.0%,安静睡眠:70.0% @ " + LocalDate.now() + " 06:23", shown(page(health)));
        openTab(health, 2);
        assertEquals("127.0/88.0 mmHg @ " + LocalDate.now() + " 20:10", shown(page(health)));
    }

    @Test
    public void aReportsTimeShowsTheReadingBeforeItOrNothingMeasured() {
        logIn("13800000001");
        LocalDateTime noon = LocalDate.now().minusDays(3).atTime(12, 0);
        assertEquals("62.0/(次)分钟 @ " + noon.toLocalDate() + " 09:21", shown(page(fromDailyPush("heartrate", noon))));
        // With the report 40 days before that noon, only 未检测到 and an empty time are shown.
        assertEquals("未检测到 @ ", shown(page(fromDailyPush("heartrate", noon.minusDays(40)))));
    }
}
