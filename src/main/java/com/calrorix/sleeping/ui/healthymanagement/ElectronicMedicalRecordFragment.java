package com.calrorix.sleeping.ui.healthymanagement;

import com.calrorix.sleeping.baseapp.BaseFragment;
import com.calrorix.sleeping.entity.RelativeUserBean;
import com.calrorix.sleeping.module.downloadlistener.ChangeUserListener;

/**
 * 电子病历 page of the health archives. The app names no data or request for it: the page is
 * empty and a change of the shown user changes nothing on it.
 */
public class ElectronicMedicalRecordFragment extends BaseFragment implements ChangeUserListener {

    @Override
    public void onUserChanged(RelativeUserBean relativeUserBean) {
    }
}
