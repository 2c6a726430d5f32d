/*
 * Lets the logged-in user bind a different device id. onCreate shows the current device id of
 * SleepingApp's logged-in user. The submit button, bound through ButterKnife, sends the typed id
 * to NetworkApi.bindDevice and reports the outcome through the base class loading indicator.
 */
package com.calrorix.sleeping.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.calrorix.sleeping.R;
import com.calrorix.sleeping.baseapp.BaseActivity;
import com.calrorix.sleeping.baseapp.SleepingApp;
import com.calrorix.sleeping.entity.BaseDataBean;
import com.calrorix.sleeping.entity.ResponseDataBean;
import com.calrorix.sleeping.module.network.NetworkApi;
import com.calrorix.sleeping.module.network.ResponseDataCallBack;
import com.calrorix.sleeping.utils.ToastUtil;

public class MyDeviceActivity extends BaseActivity {
    @BindView(R.id.et_new_device)
    EditText mEtNewDevice;
    @BindView(R.id.tv_old_device)
    TextView mOldDevice;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_device);
        ButterKnife.bind(this);
        mNavigationBar.setTitle(getResources().getString(R.string.title_my_device));

        // If the stored id is null or empty, the old-device text keeps whatever the layout gives
        // it.
        String old_device = SleepingApp.getLoggedInUser().getDeviceId();
        if (!TextUtils.isEmpty(old_device)) {
            mOldDevice.setText(old_device);
        }
    }

    @OnClick(R.id.bt_submit)
    public void changeBindDevice() {
        String newDeviceId = mEtNewDevice.getText().toString();
        // An empty id stops here with a toast, before the loading indicator is shown or any
        // request is made.
        if (TextUtils.isEmpty(newDeviceId)) {
            ToastUtil.simpleToast(getResources().getString(R.string.toast_please_input_new_deviceid));
            return;
        }
        showSimpleLoading();
        NetworkApi.bindDevice(newDeviceId, new ResponseDataCallBack<BaseDataBean>(BaseDataBean.class) {
            @Override
            public void onResponse(ResponseDataBean response) {
                // Only a non-null response with errcode equal to CODE_SUCCESS counts as success.
                if (response != null && response.getErrcode() == NetworkApi.CODE_SUCCESS) {
                    resultSimpleLoading(true);
                } else {
                    resultSimpleLoading(false);
                }
            }

            @Override
            public void onError(VolleyError error) {
                // Transport errors also show a network error toast, while a failed errcode only
                // closes the indicator as failed.
                ToastUtil.simpleToast(getResources().getString(R.string.network_err));
                resultSimpleLoading(false);
            }
        });
    }
}
