package com.calrorix.sleeping.archives;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.calrorix.sleeping.R;
import com.calrorix.sleeping.SleepingTestCase;
import com.calrorix.sleeping.ui.HealthyArchivesActivity;
import com.calrorix.sleeping.ui.healthymanagement.HealthyManagementActivity;

import org.robolectric.Robolectric;

/**
 * Base of the health archives' tests: the archives opened as the app opens them, from the bottom
 * menu's health archives entry.
 */
public abstract class ArchivesTestCase extends SleepingTestCase {

    /** Logs in and opens the archives from the bottom menu (on the health management screen), as the user does. */
    protected static HealthyArchivesActivity openArchives(String cellphone) {
        logIn(cellphone);
        HealthyManagementActivity home = Robolectric.buildActivity(HealthyManagementActivity.class).setup().get();
        home.findViewById(R.id.health_archives).performClick();
        return startedActivity(HealthyArchivesActivity.class);
    }

    /** The archives' page at the index (0 daily ... 5 e-record), with its view. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T page(HealthyArchivesActivity archives, int index) {
        ViewPager pager = (ViewPager) archives.findViewById(R.id.cotent_pager);
        return (T) ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    protected static <T extends View> T view(Fragment page, int id) {
        return page.getView().findViewById(id);
    }
}
