/*
 * Opens the start-promotion screen with only its layout and a navigation bar that has a title and
 * a visible left button. onCreate sets the content view, then configures the bar, and initData
 * does nothing.
 */
package com.calrorix.sleeping.ui.ShuibeiBusiness;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.calrorix.sleeping.R;
import com.calrorix.sleeping.baseapp.BaseActivity;

public class StartPromoteActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startpromote);
        initView();
        initData();
    }

    private void initData() {

    }

    private void initView() {
        setNavigationBarEnable(true);
        mNavigationBar.setTitle(R.string.startpromote_ac_title);
        mNavigationBar.setLeftVisible();
    }
}
