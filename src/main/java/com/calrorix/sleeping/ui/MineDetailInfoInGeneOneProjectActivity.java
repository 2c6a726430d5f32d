/*
 * An empty screen: onCreate only calls the base implementation, with no layout set and no views
 * bound.
 */
package com.calrorix.sleeping.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.calrorix.sleeping.baseapp.BaseActivity;

public class MineDetailInfoInGeneOneProjectActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
