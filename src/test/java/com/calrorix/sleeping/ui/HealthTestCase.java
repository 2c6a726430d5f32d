package com.calrorix.sleeping.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrorix.sleeping.R;
import com.calrorix.sleeping.SleepingTestCase;
import com.calrorix.sleeping.module.calrorix.health.ChartPager;
import com.calrorix.sleeping.module.calrorix.health.HealthPager;
import com.github.mikephil.charting.charts.Chart;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opening the health charts as their callers do, and finding the page and chart on the screen. */
abstract class HealthTestCase extends SleepingTestCase {

    /** Home's chart area, clicked by the logged-in user: the HealthActivity it starts. */
    static HealthActivity fromHome() {
        Robolectric.buildActivity(HomeActivity.class).setup().get().findViewById(R.id.homeChartArea).performClick();
        return withTabs(startedActivity(HealthActivity.class));
    }

    /** The HealthActivity that a daily report's detail starts for a type and the report's time. */
    static HealthActivity fromDailyPush(String type, LocalDateTime time) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HealthActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("dataType", HealthPager.DataType.DAILY.name());
        intent.putExtra("index", time.getDayOfMonth());
        intent.putExtra("time", time.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        return withTabs(Robolectric.buildActivity(HealthActivity.class, intent).setup().get());
    }

    static HealthActivity withTabs(HealthActivity health) {
        ViewPager pager = (ViewPager) health.findViewById(R.id.viewpager);
        waitFor("the report types", () -> pager.getAdapter().getCount() > 0);
        return health;
    }

    /** Clicks a tab's title. */
    static void openTab(HealthActivity health, int index) {
        ((ViewGroup) ((ViewGroup) health.findViewById(R.id.pagerSlider)).getChildAt(0)).getChildAt(index).performClick();
    }

    /** The tab on the screen. */
    static HealthPager page(HealthActivity health) {
        return (HealthPager) current(health.getSupportFragmentManager(), health.findViewById(R.id.viewpager));
    }

    /** The chart page on the tab's screen. */
    static ChartPager chartPage(HealthPager page) {
        ViewPager pager = (ViewPager) page.getView().findViewById(R.id.chartPager);
        // a state pager adapter hands out the page it holds
        return (ChartPager) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
    }

    private static Fragment current(FragmentManager fm, View pager) {
        return fm.findFragmentByTag("android:switcher:" + pager.getId() + ":" + ((ViewPager) pager).getCurrentItem());
    }

    /** The chart of the page on the screen, once it has data. */
    static <T extends Chart<?>> T chart(HealthPager page, int id) {
        waitFor("the chart's data", () -> {
            View v = chartPage(page).getView();
            return v != null && ((Chart<?>) v.findViewById(id)).getData() != null;
        });
        @SuppressWarnings("unchecked")
        T chart = (T) chartPage(page).getView().findViewById(id);
        return chart;
    }

    /** The texts of a tab strip's tabs. */
    static List<String> tabs(View strip) {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) strip).getChildAt(0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.add(((TextView) tabs.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    /** Lets the requests in flight be answered. */
    static void settle() {
        long end = System.currentTimeMillis() + 1000;
        waitFor("the answers", () -> System.currentTimeMillis() > end);
    }

    /** The texts shown on a screen. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
