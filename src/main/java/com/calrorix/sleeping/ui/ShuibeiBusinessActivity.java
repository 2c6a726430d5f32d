/*
 * Shows the activity_shuibei_business layout; everything else it does comes from BaseActivity.
 */
package com.calrorix.sleeping.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.calrorix.sleeping.R;
import com.calrorix.sleeping.baseapp.BaseActivity;

public class ShuibeiBusinessActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shuibei_business);
    }
}
