/*
 * Signs a user in with a phone number and verification code, then hands off to the home screen.
 * ButterKnife routes clicks on the clear button, the get-code area and the login button into
 * onClick. A login request goes through NetworkApi, and its callback stores the returned user and
 * session both in SleepingApp and in preferences. It then starts the home activity and finishes
 * this one.
 */
package com.calrorix.sleeping.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.calrorix.sleeping.R;
import com.calrorix.sleeping.baseapp.BaseActivity;
import com.calrorix.sleeping.baseapp.SleepingApp;
import com.calrorix.sleeping.entity.LoginParams;
import com.calrorix.sleeping.entity.ResponseDataBean;
import com.calrorix.sleeping.entity.User;
import com.calrorix.sleeping.module.network.NetworkApi;
import com.calrorix.sleeping.module.network.ResponseDataCallBack;
import com.calrorix.sleeping.utils.BootUtil;
import com.calrorix.sleeping.utils.PreferencesUtil;
import com.calrorix.sleeping.view.GetVerifyCodeTextView;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    //电话号码和验证码输入框
    @BindView(R.id.et_phone_number_input)
    EditText mEtPohneNumber;
    @BindView(R.id.et_verify_code)
    EditText mEtVerifyCode;

    /**
     * Receives the raw phone text when the get-code layout is clicked.
     */
    @BindView(R.id.get_verifycode_view)
    GetVerifyCodeTextView mGetVerifyCodeView;
    //获取验证码按钮
    @BindView(R.id.get_verifycode_layout)
    LinearLayout mGetVerifyCodeLayout;
    //登陆按钮
    @BindView(R.id.bt_login)
    TextView mBtLogin;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView, since the annotated views are looked up in the
        // layout just inflated.
        ButterKnife.bind(this);
        initNavigationBar();
    }

    /**
     * 初始化导航栏
     */
    private void initNavigationBar() {
        // mNavigationBar comes from BaseActivity; only its colour and title are set here.
        mNavigationBar.setBackgroundColor(getResources().getColor(R.color.color_1e2046));
        mNavigationBar.setTitle(R.string.login);
    }

    @Override
    @OnClick({R.id.button_clear,R.id.get_verifycode_layout,R.id.bt_login})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.button_clear:
                mEtPohneNumber.setText("");
                break;
            case R.id.get_verifycode_layout:
                String phoneNumAll = mEtPohneNumber.getText().toString();
                // The phone text is passed on as typed, with no check here, so an empty string is
                // passed on too.
                mGetVerifyCodeView.onClick(phoneNumAll);
                break;
            case R.id.bt_login:
                String cellphone = mEtPohneNumber.getText().toString();
                String code = mEtVerifyCode.getText().toString();
                // Both fields must be non-empty; otherwise the click is ignored with no message
                // and no loading indicator.
                if (!TextUtils.isEmpty(cellphone) && !TextUtils.isEmpty(code)){

                    showSimpleLoading();
                    NetworkApi.login(cellphone, code, new ResponseDataCallBack<LoginParams>(LoginParams.class) {
                        @Override
                        public void onResponse(ResponseDataBean<LoginParams> response) {
                            // Success needs a non-null response whose errcode equals
                            // NetworkApi.CODE_SUCCESS; anything else closes the loading indicator
                            // as failed.
                            if (response != null && response.getErrcode() == NetworkApi.CODE_SUCCESS) {
                                resultSimpleLoading(true);
                                LoginParams loginParams = response.getData();
                                String sess = loginParams.getSess();
                                User user = loginParams.getUser();
                                //SleepingApp的静态用户属性保存登陆的用户信息
                                SleepingApp.setUser(user);
                                // The user is saved as JSON under the key "user" and the session
                                // under "sess", so both outlive the in-memory copy in SleepingApp.
                                PreferencesUtil.putString(LoginActivity.this,"user", new Gson().toJson(user));
                                PreferencesUtil.putString(LoginActivity.this,"sess", sess);

                                BootUtil.bootHomeActivity(LoginActivity.this);
                                // Finishing removes the login screen, so going back from home does
                                // not return here.
                                finish();
                            } else {
                                resultSimpleLoading(false);
                            }
                        }

                        @Override
                        public void onError(VolleyError error) {
                            // Transport failures only close the loading indicator as failed, with
                            // no further message.
                            resultSimpleLoading(false);
                        }
                    });
                }
        }

    }
}
