package com.calrorix.sleeping.module.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.calrorix.sleeping.entity.BaseDataBean;
import com.calrorix.sleeping.entity.ResponseDataBean;
import com.calrorix.sleeping.module.network.NetworkApi;
import com.calrorix.sleeping.module.network.ResponseDataCallBack;
import com.calrorix.sleeping.utils.TransferUtils;
import com.igexin.sdk.PushManager;

import java.nio.charset.Charset;

/**
 * Takes the push service's events: the device's client id goes to the server, so that pushes can
 * reach this user; a message, an in-app uri, is counted as unread and its screen opened.
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String clientId = intent.getStringExtra(PushManager.EXTRA_CLIENT_ID);
        if (clientId != null) {
            NetworkApi.uploadGetuiClientId(clientId, new ResponseDataCallBack<BaseDataBean>(BaseDataBean.class) {
                // nothing here waits for the answer
                @Override
                public void onResponse(ResponseDataBean<BaseDataBean> response) {
                }

                @Override
                public void onError(VolleyError error) {
                }
            });
        }
        byte[] payload = intent.getByteArrayExtra(PushManager.EXTRA_PAYLOAD);
        if (payload != null) {
            UnreadMsgController.getInstance().addUnreadNumber();
            Intent target = TransferUtils.getInstance().ParseOutsideUriDataIntoIntent(context, new Intent(),
                    new String(payload, Charset.forName("UTF-8")));
            if (target != null) {
                target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(target);
            }
        }
    }
}
