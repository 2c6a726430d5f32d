/*
 * A text button that requests a login verification code for a phone number and then runs a
 * countdown before it can be used again. mCurrentSeconds holds all the state: onClick acts only at
 * 60, sets it to 0 while the request runs, and the callback restores 60. On success, a message to
 * mHandler starts the countdown. Each message lowers the count, updates the text and posts the
 * next message a second later. Once the count reaches 0, the next message resets it to 60.
 */
package com.calrorix.sleeping.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.calrorix.sleeping.R;
import com.calrorix.sleeping.entity.BaseDataBean;
import com.calrorix.sleeping.entity.ResponseDataBean;
import com.calrorix.sleeping.module.network.NetworkApi;
import com.calrorix.sleeping.module.network.ResponseDataCallBack;
import com.calrorix.sleeping.utils.StringUtil;
import com.calrorix.sleeping.utils.ToastUtil;

/**
 * Description: 获取验证码组合
 */

public class GetVerifyCodeTextView extends TextView {

    /**
     * 60 means idle. Any other value means a request or a countdown is running, and onClick
     * ignores taps.
     */
    private int mCurrentSeconds = 60;

    /**
     * A Handler made with the no-argument constructor uses the creating thread's looper, so its
     * text updates run on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mCurrentSeconds > 0) {
                mCurrentSeconds--;
                // Shows 59 on the first message and 0 on the sixtieth; the sixty-first message
                // restores the idle text.
                setText(getResources().getString(R.string.verifycode_sended, mCurrentSeconds));
                setTextColor(getResources().getColor(R.color.color_dfdfdf));
                mHandler.sendEmptyMessageDelayed(0, 1000);
            } else {
                mCurrentSeconds = 60;
                setText(getResources().getText(R.string.get_verify_code));
                setTextColor(getResources().getColor(R.color.white));
            }
        }
    };

    public GetVerifyCodeTextView(Context context) {
        super(context);
        init();
    }

    public GetVerifyCodeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GetVerifyCodeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setText(getResources().getText(R.string.get_verify_code));
        setTextColor(getResources().getColor(R.color.white));
        // The one-argument setTextSize takes scaled pixels, so this is 14sp.
        setTextSize(14);
    }

    /**
     * Not a View.OnClickListener; the caller passes the typed number. Calls made while the button
     * is not idle do nothing.
     */
    public void onClick(final String phoneNumber) {
        if (mCurrentSeconds == 60) {
            if (TextUtils.isEmpty(phoneNumber)) {
                ToastUtil.simpleToast(getResources().getString(R.string.phone_number_cannot_be_null));
                return;
            }

            if (!StringUtil.isMobileNO(phoneNumber)) {
                ToastUtil.simpleToast(getResources().getString(R.string.phone_number_fomat_wrong));
                return;
            }

            // 0 until the answer, so taps meanwhile send no second request.
            mCurrentSeconds = 0;
            NetworkApi.sendVerifyCodeForLogin(phoneNumber, new ResponseDataCallBack<BaseDataBean>(BaseDataBean.class) {
                @Override
                public void onResponse(ResponseDataBean<BaseDataBean> response) {
                    // Set to 60 first so the handler's first step goes from 60 to 59. On a failed
                    // response, 60 makes the button usable again at once.
                    mCurrentSeconds = 60;
                    if (response != null && response.getErrcode() == NetworkApi.CODE_SUCCESS) {
                        // 发送成功
                        mHandler.sendEmptyMessage(0);
                    } else {
                        ToastUtil.simpleToast(getResources().getString(R.string.network_err));
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    // A network error ends the request the same way and leaves the button idle.
                    mCurrentSeconds = 60;
                    ToastUtil.simpleToast(getResources().getString(R.string.network_err));
                }
            });
        }
    }

}
