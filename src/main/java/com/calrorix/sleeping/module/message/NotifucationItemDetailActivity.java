/*
 * Shows one message taken from the intent extras. When the extra "id" is present and non-empty,
 * accept and refuse buttons call the server; otherwise the button area is hidden. Both buttons
 * share one callback: on success it shows a toast and closes the screen, on a server error it
 * shows errmsg or a generic failure text, and on a network error it shows the network text. Each
 * tap starts the loading toast, and the outcome ends it.
 */
package com.calrorix.sleeping.module.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.calrorix.sleeping.R;
import com.calrorix.sleeping.baseapp.BaseActivity;
import com.calrorix.sleeping.entity.BaseDataBean;
import com.calrorix.sleeping.entity.ResponseDataBean;
import com.calrorix.sleeping.module.network.NetworkApi;
import com.calrorix.sleeping.module.network.ResponseDataCallBack;
import com.calrorix.sleeping.utils.ToastUtil;

/**
 * A message: the extra "title" is its text. With the extra "id", the relation of a request to
 * follow the user, the request can be accepted or refused here.
 */
public class NotifucationItemDetailActivity extends BaseActivity implements View.OnClickListener {

    /** What an accepted follower may see: the permission the home screen's focus list asks for. */
    private static final String FOCUS_PERMISSION = "4";

    private String mRelationId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_detail);
        mNavigationBar.setTitle(R.string.notification_detail_title);
        // The id is read before the buttons are set up, because an empty or missing id decides
        // whether accepting or refusing is offered at all.
        mRelationId = getIntent().getStringExtra("id");
        ((TextView) findViewById(R.id.content_tv)).setText(getIntent().getStringExtra("title"));
        if (TextUtils.isEmpty(mRelationId)) {
            findViewById(R.id.operate_layout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.bt_accept).setOnClickListener(this);
            findViewById(R.id.bt_refuse).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // The toast is shown before the request so that either callback path can end it as success
        // or error.
        showSimpleLoading();
        ResponseDataCallBack<BaseDataBean> callBack = new ResponseDataCallBack<BaseDataBean>(BaseDataBean.class) {
            @Override
            public void onResponse(ResponseDataBean<BaseDataBean> response) {
                // A null reply counts as a failure, and so does any errcode other than
                // CODE_SUCCESS.
                if (response != null && response.getErrcode() == NetworkApi.CODE_SUCCESS) {
                    resultSimpleLoading(true);
                    ToastUtil.simpleToast(getResources().getString(R.string.operation_success));
                    // Once the request is settled, the screen closes.
                    finish();
                } else {
                    resultSimpleLoading(false);
                    ToastUtil.simpleToast(response != null && !TextUtils.isEmpty(response.getErrmsg())
                            ? response.getErrmsg() : getResources().getString(R.string.operation_failed));
                }
            }

            @Override
            public void onError(VolleyError error) {
                resultSimpleLoading(false);
                ToastUtil.simpleToast(getResources().getString(R.string.network_err));
            }
        };
        // Only the two buttons are given this listener, so any click that is not bt_accept comes
        // from bt_refuse.
        if (v.getId() == R.id.bt_accept) {
            // Accepting also grants the follower the fixed permission FOCUS_PERMISSION.
            NetworkApi.notificationAgreeFocus(mRelationId, FOCUS_PERMISSION, callBack);
        } else {
            NetworkApi.notificationRefuseFocus(mRelationId, callBack);
        }
    }
}
