/*
 * Sends form-encoded POST requests through one shared Volley queue and turns each JSON reply of
 * the shape errcode, errmsg, data into a call on the caller's callback. getInstance creates the
 * queue and Gson once, using the application context from SleepingApp, so it must first run after
 * that application object exists. Both senders add the session value from SleepingApp to the
 * caller's parameter map at send time. They then parse the reply in Volley's response listener and
 * hand a ResponseDataBean or a ResponseListBean to the callback. Network failures and parse
 * failures both end in the callback's onError.
 */
package com.calrorix.sleeping.module.network;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.calrorix.sleeping.baseapp.SleepingApp;
import com.calrorix.sleeping.entity.BaseDataBean;
import com.calrorix.sleeping.entity.ResponseDataBean;
import com.calrorix.sleeping.entity.ResponseListBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VolleyHelper {

    /**
     * These static fields are set by the private constructor, so they hold values only after
     * getInstance has run once.
     */
    private static RequestQueue mQueue;
    private static VolleyHelper mVolleyHelper;
    private static Gson mGson;

    private VolleyHelper() {
        mQueue = Volley.newRequestQueue(SleepingApp.getApplication());
        mGson = new Gson();
    }

    /**
     * Synchronized so that two threads calling at once cannot build two queues; later calls return
     * the same instance.
     */
    public static synchronized VolleyHelper getInstance() {
        if (mVolleyHelper == null) {
            mVolleyHelper = new VolleyHelper();
        }
        return mVolleyHelper;
    }

    /**
     * In the data variant the reply's data field is parsed into one object with the callback's
     * class. A null callback still sends the request but drops the reply.
     */
    public void sendPostDataRequest(String url, final Map<String, String> param, final ResponseDataCallBack responseCallBack) {

        StringRequest request = new StringRequest(
                Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        // A non-JSON body, a missing errcode or errmsg, data that does not fit the
                        // target class, or an exception thrown in onResponse goes to onError.
                        try {
                            if (responseCallBack != null) {
                                JSONObject jsonObject = new JSONObject(s);
                                int errocode = jsonObject.getInt("errcode");
                                String errmsg = jsonObject.getString("errmsg");
                                String data = "";
                                try {
                                    data = jsonObject.get("data").toString();
                                } catch (JSONException e) {
                                    // a missing "data" field is passed on as an empty string
                                }
                                // An empty data string still reaches getResultData, so the
                                // callback gets a bean whose data may be null while errcode and
                                // errmsg are set.
                                BaseDataBean dataBean = responseCallBack.getResultData(mGson, data);
                                ResponseDataBean responseDataBean = new ResponseDataBean();
                                responseDataBean.setData(dataBean);
                                responseDataBean.setErrcode(errocode);
                                responseDataBean.setErrmsg(errmsg);
                                // Errcode is passed on unchecked, so a non-zero server code still
                                // arrives in onResponse and the caller must test it.
                                responseCallBack.onResponse(responseDataBean);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (responseCallBack != null) {
                                responseCallBack.onError(new VolleyError(e.getMessage()));
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Transport failures such as timeouts or HTTP error statuses arrive here
                        // as Volley errors.
                        if (responseCallBack != null) {
                            responseCallBack.onError(volleyError);
                        }
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                param.put("sess", SleepingApp.getSess());
                return param;
            }
        };
        // Queued requests run on Volley's worker threads, and the listeners above are delivered on
        // the main thread.
        mQueue.add(request);
    }

    /**
     * In the list variant data must be an object holding list, plus the optional paging fields
     * total, start, more, warning and attachment.
     */
    public void sendPostListRequest(String url, final Map<String, String> param, final ResponseListCallBack responseCallBack
    ) {

        StringRequest request = new StringRequest(
                Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        if (responseCallBack != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                int errocode = jsonObject.getInt("errcode");
                                String errmsg = jsonObject.getString("errmsg");
                                // These defaults apply when data is empty or a field is absent; a
                                // reply without total reports total 0.
                                int total = 0;
                                int start = 0;
                                int more = 0;
                                int warning = 0;
                                String attachment = "";
                                String data = "";
                                // getString throws when the data key is missing, which leads to
                                // onError. A JSON null or empty value skips the block and leaves
                                // data empty.
                                if (jsonObject.getString("data") != null && !TextUtils.isEmpty(jsonObject.getString("data")) && !TextUtils.equals(jsonObject.getString("data"), "null")) {
                                    JSONObject myJsonObject = jsonObject.getJSONObject("data");
                                    // The list field is required inside data; without it the call
                                    // throws and goes to onError.
                                    data = myJsonObject.get("list").toString();
                                    if (myJsonObject.has("total")) {
                                        total = myJsonObject.getInt("total");
                                    }
                                    if (myJsonObject.has("start")) {
                                        start = myJsonObject.getInt("start");
                                    }
                                    if (myJsonObject.has("more")) {
                                        more = myJsonObject.getInt("more");
                                    }
                                    if (myJsonObject.has("warning")) {
                                        warning = myJsonObject.getInt("warning");
                                    }
                                    if (myJsonObject.has("attachment")) {
                                        attachment = myJsonObject.getString("attachment");
                                    }
                                }

                                ResponseListBean responseListBean = new ResponseListBean();
                                responseListBean.setErrcode(errocode);
                                responseListBean.setErrmsg(errmsg);
                                responseListBean.setTotal(total);
                                // more is a numeric flag: only 1 counts as true, so 0 and 2 both
                                // become false.
                                responseListBean.setMore(more == 1);
                                responseListBean.setStart(start);
                                responseListBean.setWarning(warning);
                                responseListBean.setAttachment(attachment);
                                // When data stayed empty the parser gets an empty string and
                                // returns null, so setData receives null.
                                responseListBean.setData(responseCallBack.getResultData(mGson, data));
                                responseCallBack.onResponse(responseListBean);
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (responseCallBack != null) {
                                    responseCallBack.onError(new VolleyError(e.getMessage()));
                                }
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        if (responseCallBack != null) {
                            responseCallBack.onError(volleyError);
                        }
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // As in the data variant, sess is written into the caller's map at send time.
                param.put("sess", SleepingApp.getSess());
                return param;
            }
        };
        mQueue.add(request);
    }
}
