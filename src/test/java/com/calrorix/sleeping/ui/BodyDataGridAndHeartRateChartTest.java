/*
 * Drives HomeActivity under Robolectric against the test server's stored readings and checks the
 * body-data grid, the hourly heart-rate chart and the fallback views. Each test logs in and builds
 * Home. Because the views fill after setup, each test polls with waitFor until a view reaches a
 * known value before it asserts. show() changes the user on screen through the right-hand focus
 * popup, and it first waits for SleepingApp's focus list to load.
 */
package com.calrorix.sleeping.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.calrorix.sleeping.R;
import com.calrorix.sleeping.baseapp.SleepingApp;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Home's body-data grid and hourly heart-rate chart, for the user shown. */
public class BodyDataGridAndHeartRateChartTest extends HealthTestCase {

    /**
     * Each grid cell is its own layout, so the value is read from that cell's measure_data child
     * rather than straight from the id on Home.
     */
    private static String cell(HomeActivity home, int id) {
        return text(home.findViewById(id), R.id.measure_data);
    }

    /** Picks the user with that phone number in the right-hand popup's focus list. */
    private static void show(HomeActivity home, String cellphone) {
        // Waits first so that the popup opened below has rows to search.
        waitFor("the focus list", () -> SleepingApp.getFocusUsers() != null);
        home.findViewById(R.id.icon_right).performClick();
        // Robolectric records the last PopupWindow shown, which here is the one the icon click
        // just opened.
        ViewGroup rows = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.focus_person_layout);
        // Every row with a matching phone number is clicked; with no match the user shown stays
        // the same and the following waitFor never sees the new values.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (text(rows.getChildAt(i), R.id.tv_cellphone).equals(cellphone)) {
                rows.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void gridShowsTheLatestReadingsOfTheUserShown() {
        logIn("13800000001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The step cell is the one awaited as the sign that the grid has filled; the other five
        // cells are then read in one assertion in the order blood pressure, blood sugar, heart
        // rate, total sleep, deep sleep.
        waitFor("the grid", () -> cell(home, R.id.step).equals("2064步"));
        assertEquals(List.of("127/88kps", "8mmol/L", "65次/分钟", "7小时42分钟", "1小时41分钟"), List.of(cell(home, R.id.blood_pressure),
                cell(home, R.id.blood_sugar), cell(home, R.id.heart_rate), cell(home, R.id.sleep_total), cell(home, R.id.sleep_deep)));
        // The second wait looks for user 4's own step count, so the read below sees user 4's grid
        // and not user 1's.
        show(home, "13800000004");
        waitFor("user 4's grid", () -> cell(home, R.id.step).equals("1695步"));
        assertEquals(List.of("113/80kps", "6mmol/L", "71次/分钟", "7小时58分钟", "1小时40分钟"), List.of(cell(home, R.id.blood_pressure),
                cell(home, R.id.blood_sugar), cell(home, R.id.heart_rate), cell(home, R.id.sleep_total), cell(home, R.id.sleep_deep)));
    }

    @Test
    public void chartShowsTodaysHeartRateByTheHourAndItsMean() {
        logIn("13800000001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        LineChart chart = (LineChart) home.findViewById(R.id.mHeartRateChart);
        // The chart's data is set when the answer arrives; until then getData() returns null.
        waitFor("the chart", () -> chart.getData() != null);
        IDataSet<?> hours = chart.getData().getDataSetByIndex(0);
        List<String> points = new ArrayList<>();
        for (int i = 0; i < hours.getEntryCount(); i++) {
            Entry e = (Entry) hours.getEntryForIndex(i);
            // Each entry becomes hour:value with both floats truncated, e.g. x 7.0 and y 61.0 give
            // 7:61.
            points.add((int) e.getX() + ":" + (int) e.getY());
        }
        assertEquals(List.of("7:61", "9:67", "12:79", "15:62", "18:86", "21:65"), points);
        // tv_average is looked up from the window's decor view; the six hourly values average to
        // 70, since 61+67+79+62+86+65 = 420 and 420 / 6 = 70.
        assertEquals("70", text(home.getWindow().getDecorView(), R.id.tv_average));
    }

    @Test
    public void aUserWithoutReadingsGetsTheDefaultImages() {
        logIn("13800000001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits until user 1's average is showing, so the switch below starts from a loaded screen
        // and the visibility checks that follow reflect user 2.
        waitFor("the average", () -> home.findViewById(R.id.tv_average).getVisibility() == View.VISIBLE);
        show(home, "13800000002");
        // Both default images must be visible at once, while the server layout, the chart and the
        // average are gone.
        waitFor("the default images", () -> home.findViewById(R.id.body_data_default).getVisibility() == View.VISIBLE
                && home.findViewById(R.id.default_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.server_layout).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.mHeartRateChart).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.tv_average).getVisibility());
    }

    @Test
    public void aUserWithoutANightYetGetsTheSleepPlaceholder() {
        JsonObject pressure = new JsonObject();
        pressure.addProperty("userId", 2);
        pressure.addProperty("type", "blood_pressure");
        // Dividing System.currentTimeMillis() by 1000 stores measuredAt in seconds, stamped at the
        // moment the test runs.
        pressure.addProperty("measuredAt", System.currentTimeMillis() / 1000);
        pressure.addProperty("systolic", 121);
        pressure.addProperty("diastolic", 79);
        server.store().add("readings", pressure);
        logIn("13800000001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor("the grid", () -> cell(home, R.id.step).equals("2064步"));
        show(home, "13800000002");
        // The pressure cell shows systolic/diastolic with the kps suffix, here 121/79kps from the
        // reading added above; the sleep cells must still read ---.
        waitFor("user 2's grid", () -> cell(home, R.id.blood_pressure).equals("121/79kps"));
        assertEquals(List.of("---", "---"), List.of(cell(home, R.id.sleep_total), cell(home, R.id.sleep_deep)));
    }
}
