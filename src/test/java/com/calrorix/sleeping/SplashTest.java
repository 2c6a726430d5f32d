/*
 * Checks the splash screen's launch rule: a first launch shows an image, starts nothing and stays
 * open until the image is tapped, which finishes it and starts the home screen. A second launch in
 * the same test finishes at once and goes home, so the first launch leaves state behind that later
 * launches read.
 */
package com.calrorix.sleeping;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.calrorix.sleeping.ui.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SplashTest extends SleepingTestCase {

    @Test
    public void firstLaunchShowsTheSplashUntilTappedLaterLaunchesGoHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The image is found by position, as the first child of the content view's first child, so
        // a change to the splash layout's nesting breaks this cast.
        ImageView image = (ImageView) ((ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content))
                .getChildAt(0)).getChildAt(0);
        assertNotNull(image.getDrawable());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertFalse(splash.isFinishing());

        image.performClick();
        assertTrue(splash.isFinishing());
        startedActivity(HomeActivity.class);

        SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(later.isFinishing());
        startedActivity(HomeActivity.class);
    }
}
