/*
 * RxJava subscriber base that sorts failures into callbacks: HttpException goes to onError with
 * its Response, ConnectException to onInternetNoConnect, SocketTimeoutException to onTimeOut, and
 * anything else to onError with a null response. Subclasses override onNext for results, while
 * onCompleted does nothing.
 */
package com.zennoren.proa.retrofit

import com.google.gson.Gson
import java.net.ConnectException
import java.net.SocketTimeoutException
import retrofit2.Response
import retrofit2.adapter.rxjava.HttpException
import rx.Subscriber
import rx.exceptions.OnErrorFailedException

abstract class ProaSubscriber<T> : Subscriber<T> {

    val gson: Gson = Gson()
    var showLoading: Boolean = true


    constructor() : this(true)

    /**
     * 是否显示提示框
     *
     * @param showLoading
     */
    constructor(showLoading: Boolean) {
        this.showLoading = showLoading
    }

    /**
     * 开始请求
     */
    override fun onStart() {
        super.onStart()
    }

    /**
     * 用户判断抛出的
     * 1: 请求抛出的
     * 2: 返回抛出的
     * 3: 解析抛出的
     *
     * @param e
     */
    abstract fun onError(e: Throwable?, response: Response<*>?)

    /**
     * 网络无连接时抛出
     *
     * @param e
     */

    abstract fun onInternetNoConnect(e: Throwable?)

    /**
     * 连接超时时抛出
     *
     * @param e
     */
    abstract fun onTimeOut(e: Throwable?)

    override fun onCompleted() {}

    override fun onError(e: Throwable?) {
        try {
            if (e is HttpException) {
                val response = e.response()
                // A 500 status is additionally printed; the callback still fires for every HTTP
                // code.
                if (response.code() == 500) {
                    e.printStackTrace()
                }
                onError(e, response)
            } else if (e is ConnectException) {
                onInternetNoConnect(e)
            } else if (e is SocketTimeoutException) {
                onTimeOut(e)
            } else {
                // Also reached when e is null, which is passed on as is.
                onError(e, null)
            }
        } catch (e1: OnErrorFailedException) {
            // Only OnErrorFailedException from the callbacks is swallowed after printing; any
            // other exception escapes onError.
            e1.printStackTrace()
        }

    }

    override fun onNext(t: T) {}

}
