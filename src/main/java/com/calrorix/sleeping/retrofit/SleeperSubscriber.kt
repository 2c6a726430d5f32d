/*
 * Subscribes to WebData responses: an errcode of 0 passes the payload to onSuccess, and any other
 * code passes errmsg to onFailed, which shows it as a toast. When showLoading is set and the
 * context is a HealthActivity, onStart shows that activity's loading toast, and success or failure
 * then resolves it.
 */
package com.calrorix.sleeping.retrofit

import android.content.Context

import com.calrorix.sleeping.entity.Data
import com.calrorix.sleeping.entity.WebData
import com.calrorix.sleeping.ui.HealthActivity
import com.calrorix.sleeping.utils.ToastUtil
import com.zennoren.proa.retrofit.SimpleProaSubscriber

open class SleeperSubscriber<T : Data>(val context: Context, showLoading: Boolean) : SimpleProaSubscriber<WebData<T>>() {

    init {
        this.showLoading = showLoading
    }

    /**
     * Secondary constructor that defaults showLoading to true.
     */
    constructor(context: Context) : this(context, true)

    override fun onNext(t: WebData<T>) {
        super.onNext(t)
        when (t.errcode) {
            0 -> onSuccess(t.data)
            else -> onFailed(t.errmsg)
        }
    }


    /**
     * Overrides should call super so that the loading toast is resolved.
     */
    open fun onSuccess(data: T?) {
        if (showLoading && context is HealthActivity) {
            context.resultSimpleLoading(true)
        }
    }

    open fun onFailed(errorMsg: String?) {
        ToastUtil.simpleToast(errorMsg)
        if (showLoading && context is HealthActivity) {
            context.resultSimpleLoading(false)
        }
    }

    override fun onStart() {
        super.onStart()
        if (showLoading && context is HealthActivity) {
            context.showSimpleLoading()
        }
    }
}
