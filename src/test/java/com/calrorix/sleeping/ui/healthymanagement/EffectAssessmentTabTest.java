/*
 * Opens health management and moves to its fourth page. It checks that the page stays current and
 * resumed after the user changes, and that a swipe back checks the first tab.
 */
package com.calrorix.sleeping.ui.healthymanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import com.calrorix.sleeping.R;

import org.junit.Test;

public class EffectAssessmentTabTest extends HealthManagementTestCase {

    @Test
    public void theFourthTabHostsEffectAssessmentThroughAUserChange() {
        HealthyManagementActivity activity = open("13800000001");
        tab(R.id.radio_button_four);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.fragment_wrapper);
        // The fourth radio button maps to pager index 3, whose item is the
        // EffectAssessmentFragment.
        assertEquals(3, pager.getCurrentItem());
        RadioButton four = (RadioButton) activity.findViewById(R.id.radio_button_four);
        assertTrue(four.isChecked());
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(3);
        assertTrue(page instanceof EffectAssessmentFragment);

        // choose() opens the users' popup and clicks the row named 小刘; the pager must still be on
        // index 3 after that.
        choose("小刘");
        assertTrue(page.isResumed());
        assertEquals(3, pager.getCurrentItem());

        // a swipe to the first page checks its tab
        pager.setCurrentItem(0);
        assertTrue(((RadioButton) activity.findViewById(R.id.radio_button_one)).isChecked());
        // Once the fourth tab is unchecked, its text is white.
        assertEquals(Color.WHITE, four.getCurrentTextColor());
    }
}
