/*
 * Sends the text typed into the feedback box to the server and closes the screen after a
 * successful send. An empty box gives a toast and sends no request. On success, loading ends and
 * mHandler finishes the activity 1500 ms later. On a failed response or a network error, loading
 * ends with a network error toast and the screen stays open.
 */
package com.calrorix.sleeping.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.calrorix.sleeping.R;
import com.calrorix.sleeping.baseapp.BaseActivity;
import com.calrorix.sleeping.entity.BaseDataBean;
import com.calrorix.sleeping.entity.ResponseDataBean;
import com.calrorix.sleeping.module.network.NetworkApi;
import com.calrorix.sleeping.module.network.ResponseDataCallBack;
import com.calrorix.sleeping.utils.ToastUtil;

/**
 * @Description:意见反馈
 */
public class FeedBackActivity extends BaseActivity {
    @BindView(R.id.et_content)
    EditText mEtContent;

    /**
     * Built without a Looper, so it uses the looper of the thread that creates the activity. It
     * ignores the message's what and finishes on any message it receives.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FeedBackActivity.this.finish();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);

        mNavigationBar.setTitle(getResources().getString(R.string.feedback));
    }

    @OnClick(R.id.bt_submit)
    public void submitSuggestion() {
        String content = mEtContent.getText().toString();
        if(TextUtils.isEmpty(content)){
            ToastUtil.simpleToast(getResources().getString(R.string.toast_suggestion_not_be_null));
        }else{

            showSimpleLoading();
            NetworkApi.sendFeedBack(content, new ResponseDataCallBack<BaseDataBean>(BaseDataBean.class) {
                @Override
                public void onResponse(ResponseDataBean response) {
                    if (response != null && response.getErrcode() == NetworkApi.CODE_SUCCESS){
                        resultSimpleLoading(true);
                        // The 1500 ms delay keeps the loading result visible before the screen
                        // closes; the what value 0 is never checked by the handler.
                        mHandler.sendEmptyMessageDelayed(0, 1500);
                    }else {
                        resultSimpleLoading(false);
                        ToastUtil.simpleToast(getResources().getString(R.string.network_err));
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    // Both failure paths end loading first and then show the same network error
                    // toast.
                    resultSimpleLoading(false);
                    ToastUtil.simpleToast(getResources().getString(R.string.network_err));
                }
            });
        }
    }
}
