/*
 * Collects weight, height, birthday and a sex choice, and sends them to the server through
 * NetworkApi.updateUserInfo. Tapping either icon sets the sex field and swaps the highlighted
 * images. A confirm tap checks the input, shows loading and then waits for the callback. On
 * success, loading ends and a HomeInputDialog of type TYPE_BIND_DEVUCE opens; on failure only
 * loading ends, and onError adds a network error toast.
 */
package com.calrorix.sleeping.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.calrorix.sleeping.R;
import com.calrorix.sleeping.baseapp.BaseActivity;
import com.calrorix.sleeping.dialog.HomeInputDialog;
import com.calrorix.sleeping.entity.BaseDataBean;
import com.calrorix.sleeping.entity.ResponseDataBean;
import com.calrorix.sleeping.module.network.NetworkApi;
import com.calrorix.sleeping.module.network.ResponseDataCallBack;
import com.calrorix.sleeping.utils.ToastUtil;
import com.calrorix.sleeping.view.EditInfoPickerView;

/**
 * 编辑个人信息
 */
public class EditPersonInfoActivity extends BaseActivity {
    @BindView(R.id.confirm_button)
    TextView mConfirButton;
    @BindView(R.id.picker_view)
    EditInfoPickerView mPickerView;
    @BindView(R.id.et_weight)
    EditText mEtWeight;
    @BindView(R.id.icon_boy)
    ImageView mIconBoy;
    @BindView(R.id.icon_girl)
    ImageView mIconGirl;
    @BindView(R.id.et_height)
    EditText mEtHeight;

    /**
     * Sex code sent to the server: -1 until an icon is tapped, then 1 for the boy icon or 2 for
     * the girl icon; once set it never returns to -1.
     */
    private int sex = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_person_info);
        // Must follow setContentView, because binding looks the views up in the layout just
        // inflated; until it runs the @BindView fields are null.
        ButterKnife.bind(this);
        mNavigationBar.setTitle(R.string.title_edit_info);
    }


    @OnClick(R.id.confirm_button)
    public void confirmButonnClick() {
        String weight = mEtWeight.getText().toString();
        String height = mEtHeight.getText().toString();
        String birthday = mPickerView.getBirthday();

        // The empty-text checks run before the sex check, so a form missing both gets the
        // input-all-info toast first. Text is neither trimmed nor parsed, so a single space passes
        // and is sent as typed.
        if (!TextUtils.isEmpty(weight) && !TextUtils.isEmpty(height)) {
            if (sex == -1) {
                ToastUtil.simpleToast(getResources().getString(R.string.toast_please_choos_sex));
                return;
            }
            showSimpleLoading();

            // sex + "" turns the code into "1" or "2"; the height, weight and birthday strings go
            // through unchanged.
            NetworkApi.updateUserInfo("", "", sex + "", birthday, height, weight, new ResponseDataCallBack<BaseDataBean>(BaseDataBean.class) {
                @Override
                public void onResponse(ResponseDataBean response) {
                    // Only a non-null response whose errcode equals CODE_SUCCESS counts as
                    // success; any other code ends loading in the failed state with no toast.
                    if (response != null && response.getErrcode() == NetworkApi.CODE_SUCCESS) {

                        resultSimpleLoading(true);
                        HomeInputDialog mMaterialDialog = new HomeInputDialog(EditPersonInfoActivity.this, HomeInputDialog.TYPE_BIND_DEVUCE);
                        mMaterialDialog.show();

                    } else {
                        resultSimpleLoading(false);
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    ToastUtil.simpleToast(getResources().getString(R.string.network_err));
                    resultSimpleLoading(false);
                }
            });
        } else {
            ToastUtil.simpleToast(getResources().getString(R.string.toast_please_input_all_info));
        }
    }


    @OnClick(R.id.icon_boy)
    void onBoyClick() {
        sex = 1;
        mIconBoy.setImageResource(R.drawable.edit_info_icon_boy_selected);
        mIconGirl.setImageResource(R.drawable.edit_info_icon_girl);
    }

    @OnClick(R.id.icon_girl)
    void onGirlClick() {
        sex = 2;
        mIconBoy.setImageResource(R.drawable.edit_info_icon_boy);
        mIconGirl.setImageResource(R.drawable.edit_info_icon_girl_selected);
    }
}
