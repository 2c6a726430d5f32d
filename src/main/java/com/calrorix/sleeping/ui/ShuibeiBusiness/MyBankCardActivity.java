/*
 * Shows the bank card page: onCreate sets the activity_mybankcard layout, then turns on the base
 * activity's navigation bar, titles it from mycard_ac_title and makes its left item visible.
 */
package com.calrorix.sleeping.ui.ShuibeiBusiness;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.calrorix.sleeping.R;
import com.calrorix.sleeping.baseapp.BaseActivity;

/**
 * 描述: 我的银行卡页面
 */

public class MyBankCardActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mybankcard);
        initView();
        initData();
    }
    
    private void initData() {
    
    }
    
    private void initView() {
        setNavigationBarEnable(true);
        mNavigationBar.setTitle(R.string.mycard_ac_title);
        mNavigationBar.setLeftVisible();
    }
}
