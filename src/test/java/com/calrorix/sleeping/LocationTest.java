/*
 * Checks that Home shows the address that LocationClient reports through a system property. A
 * later lookup with no address leaves the shown text as it was. The property is cleared after each
 * test, so other tests start without an address.
 */
package com.calrorix.sleeping;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.calrorix.sleeping.ui.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class LocationTest extends SleepingTestCase {

    @After
    public void clearAddress() {
        System.clearProperty(LocationClient.ADDRESS_PROPERTY);
    }

    @Test
    public void homeShowsTheAddressAndAFailureLeavesIt() {
        System.setProperty(LocationClient.ADDRESS_PROPERTY, "北京市海淀区中关村大街1号");
        // setup runs Home through to resumed, and the idle below lets the location result reach
        // location_text.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        TextView text = (TextView) home.get().findViewById(R.id.location_text);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("北京市海淀区中关村大街1号", text.getText().toString());

        System.clearProperty(LocationClient.ADDRESS_PROPERTY);
        // With the property cleared, pausing and resuming Home is the failing lookup, and the text
        // must keep the earlier address.
        home.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("北京市海淀区中关村大街1号", text.getText().toString());
    }
}
