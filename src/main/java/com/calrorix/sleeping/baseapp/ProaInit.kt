/*
 * Passes the given base URL, timeout and context into Proa's build configuration block.
 */
package com.calrorix.sleeping.baseapp

import android.content.Context
import com.zennoren.proa.retrofit.Proa

object ProaInit {
    fun proaInit( baseURL: String, timeOut: Long,context :Context) {
        Proa.build {
            baseUrl = baseURL
            timeout = timeOut
            ctx = context
        }
    }
}
