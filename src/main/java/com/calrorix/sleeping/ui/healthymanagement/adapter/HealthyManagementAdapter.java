/*
 * Serves a ViewPager from a caller-supplied list of fragments: getItem returns the fragment at the
 * index and getCount the list size.
 */
package com.calrorix.sleeping.ui.healthymanagement.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calrorix.sleeping.baseapp.BaseFragment;

import java.util.List;

/**
 * Pages of a ViewPager, one fragment each, in the order of the list.
 */
public class HealthyManagementAdapter extends FragmentPagerAdapter {

    /**
     * Assigned by reference, so later changes to the caller's list show up in getCount.
     */
    private List<BaseFragment> mFragments;

    public HealthyManagementAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment is attached yet for the position.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
