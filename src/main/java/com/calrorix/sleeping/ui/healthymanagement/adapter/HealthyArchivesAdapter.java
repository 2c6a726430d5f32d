package com.calrorix.sleeping.ui.healthymanagement.adapter;

import android.support.v4.app.FragmentManager;

import com.calrorix.sleeping.baseapp.BaseFragment;

import java.util.List;

/**
 * The pages of HealthyManagementAdapter, each with the title at the same index.
 */
public class HealthyArchivesAdapter extends HealthyManagementAdapter {

    private List<String> mTitles;

    public HealthyArchivesAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
        super(fm, fragments);
        mTitles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
