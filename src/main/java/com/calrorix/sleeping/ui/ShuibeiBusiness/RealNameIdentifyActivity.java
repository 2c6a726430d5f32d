package com.calrorix.sleeping.ui.ShuibeiBusiness;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.calrorix.sleeping.R;
import com.calrorix.sleeping.baseapp.BaseActivity;
import com.calrorix.sleeping.entity.BaseDataBean;
import com.calrorix.sleeping.entity.QiniuTokenBean;
import com.calrorix.sleeping.entity.RealNameInfoBean;
import com.calrorix.sleeping.entity.ResponseDataBean;
import com.calrorix.sleeping.module.network.NetworkApi;
import com.calrorix.sleeping.module.network.ResponseDataCallBack;
import com.calrorix.sleeping.module.upload.UploadHelper;
import com.calrorix.sleeping.utils.ToastUtil;
import com.calrorix.sleeping.view.GetVerifyCodeTextView;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 实名认证: name, ID-card number and an SMS code, with photos of both sides of the ID card. The
 * photos go to qiniu under a token from the server; their keys go with the rest to the server.
 */
public class RealNameIdentifyActivity extends BaseActivity implements View.OnClickListener {

    /** The qiniu bucket that holds the ID-card photos. */
    private static final String BUCKET = "idcard";
    private static final int PICK_POSITIVE = 1;
    private static final int PICK_NEGATIVE = 2;
    /** 实名认证状态: 已认证 */
    private static final int STATUS_VERIFIED = 3;

    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.idcard_et)
    EditText idcardEt;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.verify_code_et)
    EditText verifyCodeEt;
    @BindView(R.id.verify_code_btn)
    GetVerifyCodeTextView verifyCodeBtn;
    @BindView(R.id.positive_img)
    ImageView positiveImg;
    @BindView(R.id.negative_img)
    ImageView negativeImg;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.ensure_btn)
    Button ensureBtn;

    private Uri mPositiveUri;
    private Uri mNegativeUri;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name_identify);
        ButterKnife.bind(this);
        mNavigationBar.setTitle(R.string.realname_identify_title);
        verifyCodeBtn.setOnClickListener(this);
        positiveImg.setOnClickListener(this);
        negativeImg.setOnClickListener(this);
        ensureBtn.setOnClickListener(this);
        getIdentifyInfor();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.verify_code_btn:
                verifyCodeBtn.onClick(phoneEt.getText().toString());
                break;
            case R.id.positive_img:
                pickImage(PICK_POSITIVE);
                break;
            case R.id.negative_img:
                pickImage(PICK_NEGATIVE);
                break;
            case R.id.ensure_btn:
                submit();
                break;
            default:
        }
    }

    private void pickImage(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        if (requestCode == PICK_POSITIVE) {
            mPositiveUri = data.getData();
            positiveImg.setImageURI(mPositiveUri);
        } else if (requestCode == PICK_NEGATIVE) {
            mNegativeUri = data.getData();
            negativeImg.setImageURI(mNegativeUri);
        }
    }

    /**
     * Shows what the server already holds: the name and number, and whether they are verified.
     */
    private void getIdentifyInfor() {
        NetworkApi.getRealNameIdentifyInfor(new ResponseDataCallBack<RealNameInfoBean>(RealNameInfoBean.class) {
            @Override
            public void onResponse(ResponseDataBean<RealNameInfoBean> response) {
                if (response != null && response.getErrcode() == NetworkApi.CODE_SUCCESS && response.getData() != null) {
                    RealNameInfoBean infor = response.getData();
                    if (!TextUtils.isEmpty(infor.getName())) {
                        nameEt.setText(infor.getName());
                    }
                    if (!TextUtils.isEmpty(infor.getIdCardNumber())) {
                        idcardEt.setText(infor.getIdCardNumber());
                    }
                    if (infor.getVerifyStatus() == STATUS_VERIFIED) {
                        ensureBtn.setText(R.string.realname_verified);
                        ensureBtn.setEnabled(false);
                    }
                }
            }

            @Override
            public void onError(VolleyError error) {
            }
        });
    }

    private void submit() {
        final String name = nameEt.getText().toString();
        final String idCardNumber = idcardEt.getText().toString();
        final String phone = phoneEt.getText().toString();
        final String code = verifyCodeEt.getText().toString();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idCardNumber) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            ToastUtil.simpleToast(getResources().getString(R.string.toast_please_input_all_info));
            return;
        }
        if (mPositiveUri == null || mNegativeUri == null) {
            ToastUtil.simpleToast(getResources().getString(R.string.toast_please_choose_idcard_pic));
            return;
        }
        showSimpleLoading();
        NetworkApi.getQiniuToken(BUCKET, new ResponseDataCallBack<QiniuTokenBean>(QiniuTokenBean.class) {
            @Override
            public void onResponse(ResponseDataBean<QiniuTokenBean> response) {
                if (response == null || response.getErrcode() != NetworkApi.CODE_SUCCESS || response.getData() == null
                        || TextUtils.isEmpty(response.getData().getToken())) {
                    fail(response);
                    return;
                }
                final String token = response.getData().getToken();
                upload(mPositiveUri, token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        if (!info.isOK()) {
                            fail(null);
                            return;
                        }
                        final String positiveKey = res.optString("key");
                        upload(mNegativeUri, token, new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject res) {
                                if (!info.isOK()) {
                                    fail(null);
                                    return;
                                }
                                identify(name, idCardNumber, positiveKey, res.optString("key"), code);
                            }
                        });
                    }
                });
            }

            @Override
            public void onError(VolleyError error) {
                fail(null);
            }
        });
    }

    /**
     * Puts the picked image into the bucket; the server names its key.
     */
    private void upload(Uri uri, String token, UpCompletionHandler handler) {
        byte[] data;
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                data = out.toByteArray();
            } finally {
                in.close();
            }
        } catch (IOException e) {
            fail(null);
            return;
        }
        UploadHelper.get().put(data, null, token, handler, null);
    }

    private void identify(String name, String idCardNumber, String positiveKey, String negativeKey, String code) {
        NetworkApi.realNameIdentify(name, idCardNumber, positiveKey, negativeKey, code, new ResponseDataCallBack<BaseDataBean>(BaseDataBean.class) {
            @Override
            public void onResponse(ResponseDataBean<BaseDataBean> response) {
                if (response != null && response.getErrcode() == NetworkApi.CODE_SUCCESS) {
                    resultSimpleLoading(true);
                    ToastUtil.simpleToast(getResources().getString(R.string.operation_success));
                    finish();
                } else {
                    fail(response);
                }
            }

            @Override
            public void onError(VolleyError error) {
                fail(null);
            }
        });
    }

    /**
     * Ends the loading as failed: the server's message where it sent one, else a network error.
     */
    private void fail(ResponseDataBean response) {
        resultSimpleLoading(false);
        ToastUtil.simpleToast(response != null && !TextUtils.isEmpty(response.getErrmsg())
                ? response.getErrmsg() : getResources().getString(R.string.network_err));
    }
}
