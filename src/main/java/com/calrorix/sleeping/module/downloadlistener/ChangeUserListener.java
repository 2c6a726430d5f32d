/*
 * Single callback that receives a RelativeUserBean when a user change is reported.
 */
package com.calrorix.sleeping.module.downloadlistener;

import com.calrorix.sleeping.entity.RelativeUserBean;

public interface ChangeUserListener {

    void onUserChanged(RelativeUserBean relativeUserBean);
}
