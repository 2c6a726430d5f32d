package com.calrorix.sleeping.ui.healthymanagement;

import com.calrorix.sleeping.baseapp.BaseFragment;

/**
 * 效果评估tab. The app names no data or request for it: the page is empty and a change of the
 * shown user changes nothing on it.
 */
public class EffectAssessmentFragment extends BaseFragment implements HealthyManagementActivity.OnUserIdChangeListener {

    @Override
    public void onUserIdChange(int userId) {
    }
}
