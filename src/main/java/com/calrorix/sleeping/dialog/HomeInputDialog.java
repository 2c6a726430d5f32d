/*
 * Shows one input dialog whose behaviour is set by the type passed to the constructor: a referrer
 * phone (TYPE_RECOMMEND), an account phone to follow (TYPE_FOCUS_ACCOUNT) or a device id to bind
 * (TYPE_BIND_DEVUCE). init inflates the layout, binds the views and adjusts the hint, button text
 * and input limit for the type. The confirm button dispatches on the same type to one of three
 * handlers. The phone handlers validate locally before calling NetworkApi, and the focus and bind
 * handlers wait for the server reply before dismissing the dialog or showing an error toast.
 */
package com.calrorix.sleeping.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.calrorix.sleeping.R;
import com.calrorix.sleeping.baseapp.SleepingApp;
import com.calrorix.sleeping.entity.BaseDataBean;
import com.calrorix.sleeping.entity.ResponseDataBean;
import com.calrorix.sleeping.module.network.NetworkApi;
import com.calrorix.sleeping.module.network.ResponseDataCallBack;
import com.calrorix.sleeping.ui.EditPersonInfoActivity;
import com.calrorix.sleeping.ui.PurchaseActivity;
import com.calrorix.sleeping.utils.BootUtil;
import com.calrorix.sleeping.utils.StringUtil;
import com.calrorix.sleeping.utils.ToastUtil;

import me.drakeet.materialdialog.MaterialDialog;

public class HomeInputDialog extends MaterialDialog {
    /**
     * confirmClick acts only on these three values. TYPE_RECOMMEND keeps the layout's default
     * hint, button text and visible no-referrer button.
     */
    public static final int TYPE_RECOMMEND = 0;
    public static final int TYPE_FOCUS_ACCOUNT = 1;
    public static final int TYPE_BIND_DEVUCE = 2;
    @BindView(R.id.bt_none_recommend)
    TextView mBtNoneRecommend;
    @BindView(R.id.et_phone)
    EditText mEtInput;
    @BindView(R.id.bt_confirm)
    TextView mBtConfirm;

    private Context mContext;
    private int mType;

    public HomeInputDialog(Context context,int type) {
        super(context);
        mContext = context;
        mType = type;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_set_recommend, null);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        // Binding must precede the type-specific changes below, because the annotated fields stay
        // null until ButterKnife.bind fills them from the inflated view.
        ButterKnife.bind(this, view);
        if(mType == TYPE_FOCUS_ACCOUNT){
            mBtNoneRecommend.setVisibility(View.GONE);
            mEtInput.setHint(R.string.hint_please_input_focus_account);
            mBtConfirm.setText(R.string.focus);
        }else if(mType == TYPE_BIND_DEVUCE){
            mBtNoneRecommend.setVisibility(View.GONE);
            mEtInput.setHint(R.string.hint_please_input_device_id);
            // Device ids are capped at 16 characters while typing; empty input is still rejected
            // later, in bindDevice.
            mEtInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        }
    }

    @OnClick(R.id.bt_confirm)
    public void confirmClick(){
        if(mType==TYPE_RECOMMEND){
            recommendClick();
        }else if(mType==TYPE_FOCUS_ACCOUNT){
            focusAccountClick();
        }else if(mType == TYPE_BIND_DEVUCE){
            bindDevice();
        }
    }

    @OnClick(R.id.bt_clear)
    public void clearClick(){
        mEtInput.setText("");
    }
    @OnClick(R.id.bt_none_recommend)
    public void noneRecommendClick(){
        // Skipping a referrer opens PurchaseActivity in pay status with no order id, then tells
        // the server that no referrer was chosen.
        BootUtil.bootPurchaseActivity(mContext,PurchaseActivity.STATUS_PAY,null);
        NetworkApi.setNoneRecommendPerson();
        dismiss();
    }

    private void recommendClick(){
        String phone = mEtInput.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.simpleToast(mContext.getResources().getString(R.string.phone_number_cannot_be_null));
            return;
        } else if (!StringUtil.isMobileNO(phone)) {
            ToastUtil.simpleToast(mContext.getResources().getString(R.string.phone_number_fomat_wrong));
            return;
        }else if(SleepingApp.getLoggedInUser()!=null && SleepingApp.getLoggedInUser().getCellphone().equals(phone)){
            ToastUtil.simpleToast(mContext.getResources().getString(R.string.error_cannot_set_recommend_self));
            return;
        }
        // This call passes no callback, so the purchase screen opens and the dialog closes without
        // waiting for a reply.
        NetworkApi.setRecommendPerson(phone);
        BootUtil.bootPurchaseActivity(mContext,PurchaseActivity.STATUS_PAY,null);
        dismiss();
    }

    private void focusAccountClick(){
        String phone = mEtInput.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.simpleToast(mContext.getResources().getString(R.string.phone_number_cannot_be_null));
            return;
        } else if (!StringUtil.isMobileNO(phone)) {
            ToastUtil.simpleToast(mContext.getResources().getString(R.string.phone_number_fomat_wrong));
            return;
        }else if(SleepingApp.getLoggedInUser()!=null && SleepingApp.getLoggedInUser().getCellphone().equals(phone)){
            ToastUtil.simpleToast(mContext.getResources().getString(R.string.error_cannot_focus_self));
            return;
        }
        // The dialog stays open until the server answers. Only an errcode equal to CODE_SUCCESS
        // closes it; otherwise the server's errmsg is shown, or a generic failure text when the
        // reply is null.
        NetworkApi.focusAccount(phone, new ResponseDataCallBack<BaseDataBean>(BaseDataBean.class) {
            @Override
            public void onResponse(ResponseDataBean<BaseDataBean> responseDataBean) {
                if(responseDataBean!=null && responseDataBean.getErrcode() == NetworkApi.CODE_SUCCESS){
                    ToastUtil.simpleToast(mContext.getResources().getString(R.string.operation_success));
                    dismiss();
                }else {
                    ToastUtil.simpleToast(responseDataBean != null ? responseDataBean.getErrmsg()
                            : mContext.getResources().getString(R.string.operation_failed));
                }
            }

            @Override
            public void onError(VolleyError error) {
                // A network failure keeps the dialog open with the entered number, so the user can
                // confirm again.
                ToastUtil.simpleToast(mContext.getResources().getString(R.string.operation_failed));
            }
        });
    }

    private void bindDevice(){
        String deviceId = mEtInput.getText().toString();
        // Only emptiness is checked here; the device id's format is not validated before the
        // request.
        if (TextUtils.isEmpty(deviceId)) {
            ToastUtil.simpleToast(mContext.getResources().getString(R.string.hint_please_input_device_id));
            return;
        }
        NetworkApi.bindDevice(deviceId, new ResponseDataCallBack<BaseDataBean>(BaseDataBean.class) {
            @Override
            public void onResponse(ResponseDataBean responseDataBean) {
                if(responseDataBean != null && responseDataBean.getErrcode() == NetworkApi.CODE_SUCCESS){
                    // After a successful bind, the dialog closes and real-name identification is
                    // opened. If the dialog came from EditPersonInfoActivity, that screen is finished as well.
                    dismiss();
                    BootUtil.bootRealNameIdentifyActivity(mContext);
                    if(mContext instanceof EditPersonInfoActivity){
                        ((Activity)mContext).finish();
                    }
                }else{
                    ToastUtil.simpleToast(mContext.getResources().getString(R.string.operation_failed));
                }
            }

            @Override
            public void onError(VolleyError error) {
                // A network error leaves the dialog open with a network-error toast, while a
                // rejected bind shows the generic failure text instead.
                ToastUtil.simpleToast(mContext.getResources().getString(R.string.network_err));
            }
        });
    }
}
