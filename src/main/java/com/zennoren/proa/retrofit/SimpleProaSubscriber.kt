/*
 * Turns request failures, lost connectivity and timeouts into short toasts. A failure with a
 * response adds its HTTP status code, so a 404 reads 请求失败(404).
 */
package com.zennoren.proa.retrofit

import android.widget.Toast
import retrofit2.Response

/**
 * A ProaSubscriber that tells the user what went wrong.
 */
open class SimpleProaSubscriber<T> : ProaSubscriber<T>() {

    override fun onError(e: Throwable?, response: Response<*>?) {
        toast(if (response != null) "请求失败(" + response.code() + ")" else "请求失败")
    }

    override fun onInternetNoConnect(e: Throwable?) {
        toast("网络未连接")
    }

    override fun onTimeOut(e: Throwable?) {
        toast("网络连接超时")
    }

    private fun toast(message: String) {
        // Shows nothing when Proa.proa or its context is null.
        Proa.proa?.context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }
}
