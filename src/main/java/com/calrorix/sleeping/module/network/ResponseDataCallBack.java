/*
 * Callback base for single-object POST replies: the subclass supplies the target class, and the
 * helper parses the reply's data field with it before calling onResponse or onError.
 */
package com.calrorix.sleeping.module.network;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.calrorix.sleeping.entity.BaseDataBean;
import com.calrorix.sleeping.entity.ResponseDataBean;

public abstract class ResponseDataCallBack<T extends BaseDataBean> {
    private Class<T> mClazz;

    public ResponseDataCallBack(Class<T> clazz) {
        mClazz = clazz;
    }

    public abstract void onResponse(ResponseDataBean<T> responseDataBean);

    public abstract void onError(VolleyError error);

    /**
     * Uses Gson with the stored class; an empty data string gives null.
     */
    public T getResultData(Gson gson, String data) {
        return gson.fromJson(data, mClazz);
    }
}
