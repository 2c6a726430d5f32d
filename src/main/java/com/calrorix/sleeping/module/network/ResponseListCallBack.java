/*
 * Callback base for paged list replies: the helper passes the list field as a JSON string, which
 * is parsed here into a typed list before onResponse.
 */
package com.calrorix.sleeping.module.network;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.calrorix.sleeping.entity.ResponseListBean;

import java.util.ArrayList;
import java.util.List;

public abstract class ResponseListCallBack<T> {
    private Class<T> mClazz;

    public ResponseListCallBack(Class<T> clazz) {
        mClazz = clazz;
    }

    public abstract void onResponse(ResponseListBean<T> response);

    public abstract void onError(VolleyError error);

    public List<T> getResultData(Gson gson, String data) {
        List<T> list = null;
        try {
            list = new ArrayList<>();
            // Each array element is converted with the stored class, so "[{...},{...}]" yields two
            // items.
            JsonArray jsonArray = new JsonParser().parse(data).getAsJsonArray();
            for (JsonElement element : jsonArray) {
                list.add(gson.fromJson(element, mClazz));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse failure, including an empty or non-array string, returns null instead of a
            // partial list.
            list = null;
        }
        return list;

    }
}
